package lb;

/** Stand-in: AndroidX AppCompatActivity under another name the code uses (base of the QR screens); the body is androidx.appcompat.app.AppCompatActivity. */
public class a_2 extends base.BaseActivity {
}
