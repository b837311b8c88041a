/*
 * Opens one of two pages under App.BASE_URL in a WebView, and picks both the title text and the
 * page path from the same flag.
 */
package cn.sollenia.ui.user

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import cn.sollenia.App
import cn.sollenia.base.BaseActivity
import com.dramenex.hongma.R

/**
 * Shows the privacy policy ("type" extra "yinsi") or the user agreement ("xieyi").
 */
class YinsiActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_jiuweb

    override fun initView() {
        super.initView()
        // Any other value, or no extra at all, selects the agreement page.
        val isYinsi = intent.getStringExtra("type") == "yinsi"
        findViewById<TextView>(R.id.tv_title).text = if (isYinsi) "隐私政策" else "用户协议"
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webview)
        // Links then load inside this WebView instead of going to an outside browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(App.BASE_URL + if (isYinsi) "/99app/h5/yinsi.html" else "/99app/h5/xieyi.html")
    }
}
