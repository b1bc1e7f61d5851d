package base;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the AppCompatActivity base under the name DialogActionClickListener2 uses. */
public class BaseActivity extends AppCompatActivity {
}
