package com.beldevo.toeictest.newformat2019.util

import android.webkit.WebView

object WebViewUtil {
    fun loadData(webView: WebView, html: String = "") {
        // The charset in the MIME type makes non-ASCII HTML decode as UTF-8.
        webView.loadData(html, "text/html; charset=utf-8", "UTF-8")
    }
}
