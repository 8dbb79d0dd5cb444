/*
 * Handles taps on the two payment notifications the banner shows, with kind selecting the button.
 * Kinds 0 and 1 are the bypass notification's add-payment and dismiss buttons. Kind 2 is the
 * expired payment notification's CTA, and every other value is its dismiss X. Each branch logs its
 * analytics event first. CTAs either open the subscription web flow through an asynchronous URL
 * call that resolves in SubscriptionWebCallback or navigate via PaymentNavigationHandler.
 * Dismisses store the current time in shared preferences and then clear the banner's notification.
 */
package com.telneto.bread.common.composables.layout.modals

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import org.joda.time.DateTime

internal class PaymentNotificationActions(
    private val owner: SubscriptionNotificationBanner,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.subscriptionsAnalytics.analytics.sendEventWithoutData("Bypass Payment Notification CTA Add Payment Tap")

                // With at least one redemption in the last 30 days, the subscription web page
                // opens. Otherwise the webview feature flag the banner read at init (isSubscribed)
                // goes to PaymentNavigationHandler kind 1.
                if (owner.getRedemptionCountLast30Days() >= 1) {
                    // The registration URL gets visitor info appended asynchronously, and
                    // SubscriptionWebCallback kind 1 receives the result and does the navigation,
                    // so nothing here runs after it.
                    Identity.appendVisitorInfoForURL(
                        SubscriptionsWebActivity.buildDefaultRegistrationUrl(true),
                        SubscriptionWebCallback(owner, 1)
                    )
                } else PaymentNavigationHandler(owner, 1)(owner.isSubscribed)
            }

            1 -> {
                // Stores the dismiss time as epoch milliseconds, and apply() writes
                // asynchronously, so the value may not be on disk when setNotification runs.
                owner.sharedPreferencesUtil.preferences.edit()
                    .putLong("LAST_SEEN_UPDATE_PAYMENT_METHOD_NOTIFICATION", DateTime.now().millis).apply()
                owner.subscriptionsAnalytics.analytics.sendEventWithoutData("Bypass Payment Notification Dismiss Tap")
                owner.setNotification(null)
            }

            2 -> {
                owner.subscriptionsPaymentExpiryAnalytics.analytics.sendEvent(
                    "Homescreen Item Click",
                    mapOf(
                        "cd.appHomescreenItemName" to "Expired Payment Notification CTA Tap",
                        "cd.appHomescreenClick" to "1"
                    )
                )
                // Same asynchronous URL flow as kind 0, but the result goes to callback kind 0.
                Identity.appendVisitorInfoForURL(
                    SubscriptionsWebActivity.buildDefaultRegistrationUrl(true),
                    SubscriptionWebCallback(owner, 0)
                )
            }

            else -> {
                owner.subscriptionsPaymentExpiryAnalytics.analytics.sendEvent(
                    "Homescreen Item Click",
                    mapOf(
                        "cd.appHomescreenItemName" to "Expired Payment Notification Dismiss X",
                        "cd.appHomescreenClick" to "1"
                    )
                )
                // Uses a separate key from the bypass dismiss, so dismissing one notification
                // records nothing for the other.
                owner.sharedPreferencesUtil.preferences.edit()
                    .putLong("HAS_SEEN_PAYMENT_METHOD_EXPIRY_NOTIFICATION", DateTime.now().millis).apply()
                owner.setNotification(null)
            }
        }
    }
}
