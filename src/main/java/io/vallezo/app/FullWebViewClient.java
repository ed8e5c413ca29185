/*
 * Loads each link the page follows in this same WebView and reports the navigation handled.
 */
package io.vallezo.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FullWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true; // Keep navigation inside this WebView
    }
}
