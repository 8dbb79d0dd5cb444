/*
 * Logs an add-promo-code tap, then asks the view model's navigation channel to open the add-promo
 * screen. Being a Function0, it can be stored directly as an Action's onClick callback.
 */
package app.subscriptions.ui

import analytics2.AnalyticsTracker.Companion.trackEvent
import app.di3.ComponentHolder as SubscriptionsComponentHolder
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddSubscriptionsPromoActivity

/** A [Function0] that runs the add-promo-code action of a [SubscriptionsManagementViewModel] */
class AddPromoCodeFunction(private val receiver: SubscriptionsManagementViewModel) : Function0<Unit> {
    override fun invoke() {
        addPromoCode()
    }

    internal fun addPromoCode() {
        trackEvent(receiver.subscriptionsAnalytics.analytics, "Add Promo Code Tap")
        // Both branches open the same screen; only when navigation is disabled does the request
        // carry the apply_to_existing_subscription extra set to true.
        if (receiver.isNavigationEnabled) {
            SubscriptionsComponentHolder.getComponent()
            receiver.navigationChannel.onNavigationData(NavigationData(AddSubscriptionsPromoActivity::class.java))
        } else {
            SubscriptionsComponentHolder.getComponent()
            receiver.navigationChannel.onNavigationData(
                NavigationData(
                    AddSubscriptionsPromoActivity::class.java,
                    extras = mutableMapOf("apply_to_existing_subscription" to true)
                )
            )
        }
    }
}
