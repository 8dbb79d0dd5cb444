/*
 * A received URL becomes NavigationData passed to k on viewModel.navigationEvents. The destination
 * comes from the global navigator using viewModel.isSubscriptionWebviewEnabled, which
 * ResultFunction with kind 0 writes, so the flag value stored when call runs decides which screen
 * variant opens.
 */
package com.telneto.bread.views.orderconfirmation

import app.navigation.NavigatorHolder
import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.views.survey.SurveyItemSelectListener
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

/**
 * Forwards survey selections to [viewModel] and opens a subscription screen for a received URL;
 * [kind] 1 opens subscription management, any other value opens subscription registration.
 */
class NavigationCallback(
        private val viewModel: OrderConfirmationViewModel,
        private val kind: Int
) : SurveyItemSelectListener, AdobeCallback<String> {

    /**
     * Passes the index through unchanged; no bounds check happens here.
     */
    override fun onItemSelected(index: Int) {
        viewModel.openSurvey(index)
    }

    /**
     * The URL must be non-null, because both branches apply !! and a null value throws
     * NullPointerException. For example, kind 0 or 2 opens registration.
     */
    override fun call(value: String?) {
        if (kind == 1) {
            openSubscriptionManagementActivity(value)
        } else {
            openSubscriptionRegistrationActivity(value)
        }
    }
    
    private fun openSubscriptionRegistrationActivity(value: String?) {
        // Registration extras add two options, both true, to the URL, and the option map is built
        // fresh on each call.
        viewModel.navigationEvents.k(
            NavigationData(
                destination = NavigatorHolder.getNavigator().getSubscriptionRegistrationActivity(
                    viewModel.isSubscriptionWebviewEnabled
                ),
                extras = SubscriptionsWebActivity.buildExtras(
                    value!!,
                    mutableMapOf(
                        "SUBSCRIPTION_HIDE_HOME_CAFE_CARD" to true,
                        "SUBSCRIPTION_BYPASS_CONFIRMATION" to true
                    )
                )
            )
        )
    }
    
    private fun openSubscriptionManagementActivity(value: String?) {
        // Management extras carry only the URL, with no option map.
        viewModel.navigationEvents.k(
            NavigationData(
                destination = NavigatorHolder.getNavigator().getSubscriptionManagementActivity(viewModel.isSubscriptionWebviewEnabled),
                extras = SubscriptionsWebActivity.buildExtrasForUrl(value!!)
            )
        )
    }
}
