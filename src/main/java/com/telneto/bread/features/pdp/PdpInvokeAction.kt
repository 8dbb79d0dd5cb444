/*
 * Wraps actions for the product detail screen as a no-argument function, and the constructor id
 * chooses the action and its return type. Id 0 returns a Boolean that says whether to show the
 * add-to-cart subscription upsell. Id 2 decides whether the cart lacks a qualifying product group
 * and records that in a flag on the CartOffersManager companion. When the group is missing it
 * shows the lost-offer modal. In every case it then posts a true BooleanWrapper to the enforcer.
 * Id 1 and any other id return Unit after emitting a refresh or calling onAddToOrderClicked.
 */
package com.telneto.bread.features.pdp

import app.auth.BooleanWrapper
import com.telneto.bread.common.models.MenuItemType
import app.cart.utils.CartHelper
import com.telneto.bread.common.models.subscriptions.eligibleItemIds
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper
import com.telneto.bread.features.CartOffersManager

class PdpInvokeAction(val viewModel: PlacardDetailsViewModel, val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (this.id) {
            0 -> {
                val subscriptionUpsellDisplayHelper = viewModel.subscriptionUpsellDisplayHelper
                val optSet = viewModel.getOptSet()
                val itemId = optSet?.itemId
                // A missing term option or eligible-id list makes this null, which counts as
                // ineligible. isAddToCartAddDrawerDisplayed lives on the companion, so it is shared by every
                // helper instance.
                val isEligibleItem = subscriptionUpsellDisplayHelper.subscriptionsModel.getDefaultTermOption()
                        ?.eligibleItemIds
                        ?.contains(itemId)
                (isEligibleItem ?: false) &&
                        subscriptionUpsellDisplayHelper.isNotCanceledSubscription &&
                        subscriptionUpsellDisplayHelper.isKillSwitchEnabled &&
                        !SubscriptionUpsellDisplayHelper.isAddToCartAddDrawerDisplayed &&
                        subscriptionUpsellDisplayHelper.isMemberCheckoutPath &&
                        subscriptionUpsellDisplayHelper.isAddToCartAcquisitionEnabled &&
                        subscriptionUpsellDisplayHelper.isValidPerViewType("VIEW_DATA_UPSELL_ADD_TO_CART")
            }
            1 -> {
                viewModel.refreshEvent.emitSignal()
                Unit
            }
            2 -> {
                val cartOffersManager = viewModel.eldaVoHelper
                // True when no product is in the cart four or more times
                val isIncomplete = if (cartOffersManager.globalConfig.isCartOffersEnabled) {
                    // Entries are grouped by itemId and type and counted by number of entries. For
                    // example, product A three times and product B twice leaves no group of four,
                    // so the result is true. With cart offers disabled the result is always false.
                    CartHelper.getCartItems(cartOffersManager.cartModel)
                            .groupBy { it.itemId to it.type }
                            .filter { (key, value) -> key.second == MenuItemType.PRODUCT && value.size >= 4 }
                            .isEmpty()
                } else {
                    false
                }
                // The flag is written on the companion on every call, so a complete cart resets it
                // to false for all instances.
                CartOffersManager.isLostOfferModalPending = isIncomplete
                if (isIncomplete) {
                    cartOffersManager.showLostOfferModal()
                }
                // This is posted whether or not the modal was shown.
                EnforcerProvider.getInstance().post(BooleanWrapper(true))
                Unit
            }
            else -> {
                viewModel.onAddToOrderClicked()
                Unit
            }
        }
    }
}
