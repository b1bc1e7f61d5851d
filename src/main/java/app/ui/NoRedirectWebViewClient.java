/*
 * Returning false lets the WebView itself load each navigated URL instead of handing it elsewhere.
 */
package app.ui;

public final class NoRedirectWebViewClient extends android.webkit.WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
        return false;
    }
}
