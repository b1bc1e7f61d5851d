package function;

/** Stand-in: Kotlin's Function2 under the name the code uses; hands on to kotlin-stdlib's. */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
