package com.stripe.android.financialconnections.lite

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telneto.bread.R
import com.telneto.bread.features.payment.trove.TroveWebActivity

/**
 * The Trove sign-in page's web client (kind 1, the one called): a page that fails to load ends
 * the activity with the error result, as the page's own error callback (TroveJsBridge.onError) does.
 */
class s_2(private val activity: TroveWebActivity, private val kind: Int) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        activity.setResult(
            22242344,
            Intent().putExtra("SNACKBAR_SUCCESS", activity.resources.getString(R.string.snackbar_error_add_campus_card)),
        )
        activity.finish()
    }
}
