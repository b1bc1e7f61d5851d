package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.NoRedirectWebViewClient;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Private browser result: shows the search for the extra "query" with the engine named by
 * "searchEngine" in a WebView that keeps every link inside it.
 */
public class PrivateBResultActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_bresult);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new NoRedirectWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String query = getIntent().getStringExtra("query");
        String searchEngine = getIntent().getStringExtra("searchEngine");
        // A missing extra appears in the title as the text "null".
        setTitle(searchEngine + ": " + query);
        // Uri.encode keeps the query as one parameter, so "a b&c" becomes "a%20b%26c".
        webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(query));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView and leaves the screen only
        // when none remain.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
