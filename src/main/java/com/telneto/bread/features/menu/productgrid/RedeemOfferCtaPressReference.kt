/*
 * Starts redeeming an offer code. It marks the current content card as redeeming if one exists and
 * stores the code as a pending promo that is discarded after one try. It then logs the tap with
 * the category title and the fixed Category source.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.order.model.PendingPromo as PendingPromoCode
import com.telneto.bread.order.model.PromoType as PromoCodeRetention

class RedeemOfferCtaPressReference(private val receiver: ProductGridViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val stateHolder = receiver.stateHolder
        val contentCardData = stateHolder.getState().brazeLtoContentCardData.value
        if (contentCardData != null) {
            contentCardData.isRedeeming.value = true
        }
        receiver.cartModel.pendingPromo = PendingPromoCode(p1, PromoCodeRetention.DISCARD_AFTER_TRY)
        receiver.ltoAnalytics.trackRedeemTap(stateHolder.getState().categoryTitle, "Category")
    }
}
