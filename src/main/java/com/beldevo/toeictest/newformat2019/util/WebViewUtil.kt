package com.beldevo.toeictest.newformat2019.util

import android.util.Base64
import android.webkit.WebView

object WebViewUtil {
    fun loadData(webView: WebView, html: String = "") {
        // The charset in the MIME type makes non-ASCII HTML decode as UTF-8.
        // Base64 keeps a '#' or '%' in the HTML from being read as part of the data: URL.
        val encoded = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        webView.loadData(encoded, "text/html; charset=utf-8", "base64")
    }
}
