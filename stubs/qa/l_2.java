package qa;

/** Stand-in for Kotlin's Function1 (name as the build left it); hands on to kotlin-stdlib's. */
public interface l_2 extends kotlin.jvm.functions.Function1 {
}
