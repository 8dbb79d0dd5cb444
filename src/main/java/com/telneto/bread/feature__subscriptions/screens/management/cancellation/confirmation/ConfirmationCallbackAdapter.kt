package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

/**
 * Receives the subscriptions page's URL with the visitor info appended and opens it in the
 * subscriptions web page from the cancellation confirmation screen ([kind] 0, its one use).
 */
class ConfirmationCallbackAdapter(
    private val viewModel: CancellationConfirmationViewModel,
    @JvmField val kind: Int
) : AdobeCallback<String> {
    override fun call(url: String) {
        viewModel.navigationChannel.navigate(
            NavigationData(SubscriptionsWebActivity::class.java, extras = SubscriptionsWebActivity.buildExtrasForUrl(url))
        )
    }
}
