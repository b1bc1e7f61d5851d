package base;

/** Stand-in: AndroidX AppCompatActivity under another name the code uses; the body is androidx.appcompat.app.AppCompatActivity. */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
