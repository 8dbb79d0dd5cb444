/*
 * Receives the URL that Adobe Identity returns with visitor info and turns it into one
 * NavigateToState passed to finish. The branch depends on isDirect, promoCode and
 * checkPaymentBypass, and isPaymentDeferrable is consulted only in the third check. Each branch
 * resolves its activity class through the navigator as ActivityClassProvider, using the handler's
 * subscriptionWebviewEnabled, and builds extras around the returned URL.
 */
package com.telneto.bread.features.deeplink

import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder

/**
 * When [checkPaymentBypass] is set, registration is only opened if payment can be deferred;
 * otherwise the landing screen is shown.
 */
class PromoCodeCallback(
    val isDirect: Boolean,
    val promoCode: String?,
    val handler: DeepLinkHandler,
    val finish: (NavigateToState) -> Unit,
    val checkPaymentBypass: Boolean,
) :
    AdobeCallback<String?> {
    /**
     * The checks run in order: an invalid non-empty code, then no bypass check, then a deferrable
     * payment, then the landing fallback. An invalid but null or empty code falls through to the
     * later checks. Example: isDirect true and checkPaymentBypass true with a non-deferrable
     * payment skips the first three branches and lands on the plain landing screen.
     */
    override fun call(url: String?) {
        // A non-empty code whose promo is not valid leads to the landing screen with
        // deeplinkPromoCodeError set. resetIfNeeded runs only on this path.
        if (!isDirect && !promoCode.isNullOrEmpty()) {
            handler.subscriptionsModel.resetIfNeeded()
            val route = NavigatorHolder.navigator
            val activityClass =
                (route as ActivityClassProvider).getSubscriptionLandingActivity(handler.subscriptionWebviewEnabled)

            val s = SubscriptionsWebActivity.buildExtras(
                url!!,
                mutableMapOf(
                    "deeplinkPromoCodeError" to true
                )
            )

            finish(
                NavigateToState(
                    NavigationData(
                        destination = activityClass,
                        extras = s
                    )
                )
            )
        } else if (!checkPaymentBypass) {
            // Reached when the promo is valid or no code was given, and the caller asked for no
            // payment check. Registration opens flagged as a direct deep link.
            val route = NavigatorHolder.navigator
            val activityClass =
                (route as ActivityClassProvider).getSubscriptionRegistrationActivity(handler.subscriptionWebviewEnabled)

            val s =
                SubscriptionsWebActivity.buildExtras(
                    url!!,
                    mutableMapOf(
                        "IS_DEEPLINKING_DIRECTLY_INTO_REGISTRATION" to true
                    )
                )

            finish(
                NavigateToState(
                    NavigationData(
                        destination = activityClass,
                        extras = s
                    )
                )
            )
        } else if (handler.subscriptionsModel.isPaymentDeferrable()) {
            // Opens the same registration screen, but the extras also carry BY_PASS_PAYMENT.
            val route = NavigatorHolder.navigator
            val activityClass =
                (route as ActivityClassProvider).getSubscriptionRegistrationActivity(handler.subscriptionWebviewEnabled)

            val s =
                SubscriptionsWebActivity.buildExtras(
                    url!!,
                    mutableMapOf(
                        "BY_PASS_PAYMENT" to true,
                        "IS_DEEPLINKING_DIRECTLY_INTO_REGISTRATION" to true
                    )
                )

            finish(
                NavigateToState(
                    NavigationData(
                        destination = activityClass,
                        extras = s
                    )
                )
            )
        } else {
            // Payment cannot be deferred here, so the landing screen opens with extras built from
            // the URL alone and no error flag.
            val route = NavigatorHolder.navigator
            val activityClass =
                (route as ActivityClassProvider).getSubscriptionLandingActivity(handler.subscriptionWebviewEnabled)

            val s = SubscriptionsWebActivity.buildExtrasForUrl(url!!)

            finish(
                NavigateToState(
                    NavigationData(
                        destination = activityClass,
                        extras = s
                    )
                )
            )
        }
    }
}
