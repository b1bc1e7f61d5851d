package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's boundary interface (not rebuilt). */
public interface WebViewProviderBoundaryInterface {
}
