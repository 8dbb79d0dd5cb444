/*
 * Callback invoked with one untyped argument, with its behaviour chosen by kind. Kind 0 takes a
 * nullable SubscriptionWebviewFeatureFlag and writes its webview flag into owner.isSubscribed,
 * which SubscriptionWebCallback later reads to pick the management screen. Any other kind treats
 * the argument as a Boolean and navigates through owner.navigationChannel: true goes to the
 * navigator's menu category activity, false to the product grid. PaymentNotificationActions kind 0
 * calls kind 1 with owner.isSubscribed.
 */
package com.telneto.bread.common.composables.layout.modals

import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag

internal class PaymentNavigationHandler(
    private val owner: SubscriptionNotificationBanner,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null flag leaves isSubscribed false, and an argument of any other type throws
                // ClassCastException.
                val flag = p1 as SubscriptionWebviewFeatureFlag?
                owner.isSubscribed = flag?.isSubscriptionWebviewEnabled ?: false
            }

            else ->
                if (p1 as Boolean) {
                    // p1 must be a non-null Boolean or the cast above throws, and the navigator
                    // must be an ActivityClassProvider.
                    owner.navigationChannel.navigateToPage(
                        NavigationData(
                            destination = (NavigatorHolder.getNavigator() as ActivityClassProvider).menuCategoryActivity
                        )
                    )
                } else {
                    // The cast still throws if the navigator isn't an ActivityClassProvider.
                    NavigatorHolder.getNavigator() as ActivityClassProvider
                    // False opens the beverages product grid.
                    owner.navigationChannel.navigateToPage(
                        NavigationData(
                            destination = ProductGridActivity::class.java,
                            extras = mutableMapOf<String, Any>(
                                "CATEGORY_ID" to 36L,
                                "CATEGORY_NAME" to "Beverages",
                                "PLACARD_SOURCE" to PlacardSource.MENU,
                                "FROM_COMBO" to false,
                            ),
                        )
                    )
                }
        }
    }
}
