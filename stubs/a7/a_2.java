package a7;

/** Stand-in for Play services' SignInOptions (name as the build left it), plain: b is the default. */
public final class a_2 {
    public static final a_2 b = new a_2();
}
