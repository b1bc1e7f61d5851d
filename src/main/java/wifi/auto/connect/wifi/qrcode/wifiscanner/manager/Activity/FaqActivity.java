package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * The questions and answers that the Tools tab's settings menu opens.
 */
public class FaqActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Goes through the dispatcher, so registered back callbacks run just as they do for the
        // system back.
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }
}
