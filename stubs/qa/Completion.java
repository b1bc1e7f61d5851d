package qa;

/** Stand-in for Kotlin's Continuation under another name the code uses (body: ja.e_2). */
public interface Completion extends ja.e_2 {
}
