/*
 * A plain Activity, not BaseActivity, so it sets its own content and wires its own back button.
 * The system back key steps through the WebView history before leaving, and the WebView is
 * destroyed with the screen.
 */
package cn.sollenia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dramenex.hongma.R;

/**
 * Shows the web page given by the "url" extra, titled with the "name" extra.
 */
public class Jiuweb extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuweb);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra the page stays blank, and a missing "name" extra leaves the title
        // empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
