package ui;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in: AndroidX AppCompatActivity under another name the code uses; the body is androidx.appcompat.app.AppCompatActivity. */
public class BaseActivity extends AppCompatActivity {
}
