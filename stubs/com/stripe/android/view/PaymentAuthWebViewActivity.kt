// Stand-in for Stripe's payment authentication web screen: a web view showing the bank's page; n ends it as
// cancelled.
package com.stripe.android.view

import android.app.Activity
import android.content.Context
import android.webkit.WebView

/** Shows a payment's authentication page in a web view. */
open class PaymentAuthWebViewActivity : Activity() {
    /** The screen's views: [d] the web view. */
    class ViewBinding(context: Context) {
        @JvmField
        val d: WebView = WebView(context)
    }

    private var binding: ViewBinding? = null

    /** The screen's views, made on first use. */
    fun p(): ViewBinding = binding ?: ViewBinding(this).also { binding = it }

    /** Ends the authentication as cancelled. */
    fun n() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
