package com.stripe.android.camera.framework.util

import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.Reward
import com.telneto.bread.order.CafeSelectionManager as CheckoutState2

// The cart's two analytics helpers of AppUtilsKt, in a file of their own; g_2.A and g_2.G are their
// compiled names.

fun Cart.getOrderLocationLabel(currentCafeModel: CheckoutState2): String {
    // Delivery orders show the delivery postal code, while the four in-cafe or pickup types show
    // the cafe name. Each case has its own fallback text.
    return if (orderType == OrderType.DELIVERY) {
        deliveryInfo?.postalCode ?: "Delivery Zip Unknown"
    } else if (
        orderType == OrderType.DINEIN ||
        orderType == OrderType.RPU ||
        orderType == OrderType.CURBSIDE ||
        orderType == OrderType.DRIVE_THRU
    ) {
        val cafeName = currentCafeModel.cafeModel?.cafeName
        cafeName ?: "Cafe Name Unknown"
    } else {
        "Unknown location"
    }
}

fun Cart.hasDiscount(reward: Reward?): Boolean {
    val discount = discountsGetter?.firstOrNull {
        val promoCode = it.promoCode
        // A null reward or a null promo code never matches, so two missing codes do not count as a
        // discount. A null discount list also yields false.
        promoCode != null && promoCode == reward?.promoCode
    }
    return discount != null
}

/** [getOrderLocationLabel] under its compiled name, as the cart model calls it. */
fun g_2.A(cart: Cart, currentCafeModel: CheckoutState2): String = cart.getOrderLocationLabel(currentCafeModel)

/** [hasDiscount] under its compiled name, as the offer pricing calls it. */
fun g_2.G(cart: Cart, reward: Reward?): Boolean = cart.hasDiscount(reward)
