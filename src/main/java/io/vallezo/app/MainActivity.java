/*
 * Hosts the site in one WebView that fills the activity, with FullWebViewClient handling every
 * link the page opens.
 */
package io.vallezo.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new FullWebViewClient());
        setContentView(webView);
        webView.loadUrl("https://vallezo.io/");
    }
}
