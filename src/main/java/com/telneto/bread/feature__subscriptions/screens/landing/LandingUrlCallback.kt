package com.telneto.bread.feature__subscriptions.screens.landing

import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

/**
 * Takes the registration URL that Adobe Identity hands back and opens the registration web page
 * at it through the landing screen's navigation (the landing screen uses kind 2 only).
 */
class LandingUrlCallback(private val viewModel: LandingViewModel, private val kind: Int) : AdobeCallback<String> {
    override fun call(url: String) {
        viewModel.accountManager.navigate(
            NavigationData(SubscriptionsWebActivity::class.java, extras = SubscriptionsWebActivity.buildExtrasForUrl(url))
        )
    }
}
