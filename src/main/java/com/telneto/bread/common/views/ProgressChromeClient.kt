/*
 * Forwards WebView page-load progress to a progress bar in the host activity, with mode choosing
 * which kind of activity the host is.
 */
package com.telneto.bread.common.views

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity

internal class ProgressChromeClient(
    private val host: ComponentActivity,
    private val mode: Int
) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        // Mode 0 casts the host to WebActivity and any other value casts it to
        // FinancialConnectionsSheetLiteActivity, so a host of the wrong type throws
        // ClassCastException.
        when (mode) {
            // If the app bar has no progress bar, the safe call skips the update.
            0 -> (host as WebActivity).appBar.progressBar?.progress = progress
            else -> {
                val activity = host as FinancialConnectionsSheetLiteActivity
                // The bar shows while loading and hides once progress reaches 100.
                activity.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
                activity.progressBar.progress = progress
            }
        }
    }
}
