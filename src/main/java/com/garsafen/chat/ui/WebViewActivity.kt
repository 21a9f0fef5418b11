/*
 * start() packs the title and URL into extras. onCreate builds a title bar over a WebView that
 * fills the rest of the screen, then loads the URL.
 */
package com.garsafen.chat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.garsafen.base.view.TitleBar

/**
 * Shows a web page under a title bar.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this).apply { title = intent.getStringExtra(KEY_TITLE) }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            // Height 0 with weight 1 gives the WebView all the space the title bar leaves.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // A missing URL extra loads empty text.
        webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"

        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(KEY_TITLE, title).putExtra(KEY_URL, url))
        }
    }
}
