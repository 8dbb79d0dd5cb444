/*
 * Runs one of several view-model actions, chosen by the actionId fixed at construction, so one
 * class serves many no-argument callbacks. Ids 0, 6 and 7 show the rewards-applied snackbar only
 * when the cart holds a reward. Id 3 refetches, and id 5 and any unlisted id go back.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.findFirstAvailableCategory

class ProductGridActionLambda(val owner: ProductGridViewModel, val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                if (owner.cartModel.reward != null) {
                    SnackbarManager.showMessageRes(R.string.rewards_applied)
                }
            }
            1 -> {
                // Unsubscribed users get a SubscriptionRequiredEvent on the primary handler;
                // subscribed users see the cart upsell and then a refetch.
                if (!owner.subscriptionsModel.isSubscribed()) {
                    owner.primaryHandler.send(SubscriptionRequiredEvent)
                } else {
                    owner.showCartUpsell()
                    owner.fetchData()
                }
            }
            2 -> {
                // Writes the tab index straight into the state's mutable value, which selects the
                // first tab.
                owner.stateHolder.getState().activeTabIndex.value = 0
            }
            3 -> {
                owner.fetchData()
            }
            4 -> {
                // Nothing happens when no category is found; otherwise the combo navigation data
                // uses the category's comboId, a zero second id and the category name.
                val category = owner.productActions.menuModel.findFirstAvailableCategory()
                if (category != null) {
                    val data = owner.productActions.comboNavigationDataProvider.buildComboNavigationData(category.comboId, 0L, category.name)
                    owner.navigator.navigate(data)
                }
            }
            5 -> {
                owner.navigator.goBack()
            }
            6 -> {
                if (owner.cartModel.reward != null) {
                    SnackbarManager.showMessageRes(R.string.rewards_applied)
                }
            }
            7 -> {
                if (owner.cartModel.reward != null) {
                    SnackbarManager.showMessageRes(R.string.rewards_applied)
                }
            }
            else -> {
                owner.navigator.goBack()
            }
        }
    }
}
