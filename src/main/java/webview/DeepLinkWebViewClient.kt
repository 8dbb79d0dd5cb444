package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class DeepLinkWebViewClient(
    private val handleDeepLink: (String) -> Unit = {},
) : WebViewClient() {
    // Set once and never reset, so each client instance forwards at most one category URL.
    private var categoryLinkHandled = false

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean,
    ) {
        // Only the first category page reached is handed over as a deep link
        if (url?.contains("/category/") == true && !categoryLinkHandled) {
            categoryLinkHandled = true
            handleDeepLink(url)
        }
        // The base class is called for every URL, whether or not it was forwarded.
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url
        val host = url?.host
        // Pages outside the own host are not loaded in the WebView
        return if (host != null) {
            !isOwnHost(host)
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun isOwnHost(host: String): Boolean {
        val normalized = host.lowercase().trimEnd('.')
        return normalized == "shop.example" || normalized.endsWith(".shop.example")
    }
}
