package qa;

/** Stand-in for Kotlin's Function2 (name as the build left it): c = invoke. */
public interface p_2 {
    Object c(Object p1, Object p2);
}
