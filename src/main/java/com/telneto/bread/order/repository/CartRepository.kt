/*
 * Keeps the cart's donation state in step with the selected cafe. On a cafe switch, it removes the
 * cart's round-up donation on the server and refreshes the cart before storing the new cafe's
 * donations.
 */
package com.telneto.bread.order.repository

import callbacks.DeleteDonationCallback
import app.cart.utils.CartHelper
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CartRepository @Inject constructor(
        val cartService: CartService,
        val cartModel: OrderCartManager
) {
    fun setIncomingDonations(incomingDonations: List<CafeHoursResponse.Donation>, cafeId: Long) {
        // Cleanup happens only when the cafe changes; for the same cafe, only the donation list is
        // replaced.
        if(cafeId != cartModel.cafeId) {
            val roundUpDonation = CartHelper.getRoundUpDonation(cartModel)
            // This may be null when the cart holds no round-up donation, and it is passed to the
            // delete call as is.
            val donationMenuItemId = roundUpDonation?.donationMenuItemId
            val refreshCart: () -> Unit = {
                cartModel.refreshCart()
            }
            val cartId = cartModel.cartId
            if(cartId != null) {
                cartService.deleteDonation(cartId, donationMenuItemId).enqueue(DeleteDonationCallback(refreshCart))
            } else {
                refreshCart()
            }
        }
        cartModel.incomingDonations = incomingDonations
    }
}
