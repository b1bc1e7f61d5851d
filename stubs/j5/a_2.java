package j5;

/** Stand-in for AdMob's AdError (name as the build left it). */
public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
