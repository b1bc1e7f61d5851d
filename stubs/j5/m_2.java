package j5;

/** Stand-in for AdMob's LoadAdError (name as the build left it). */
public class m_2 extends a_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
