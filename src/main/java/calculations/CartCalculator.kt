package calculations

import app.cart.utils.CartHelper
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.order.OrderCartManager
import java.math.BigDecimal

/** Sums and checks over the cart that the checkout sheet needs. */
object CartCalculator {
    /** A gift-card-only cart takes no tip. */
    @JvmStatic
    fun isTipEligible(cart: OrderCartManager): Boolean = !CartHelper.isGiftCardOnlyCart(cart)

    /**
     * A tip on an order the café takes none for: delivery always takes one, dine-in and pickup
     * (curbside, drive-thru) only where the café allows it.
     */
    @JvmStatic
    fun shouldResetTip(cart: OrderCartManager): Boolean {
        val cafe = cart.cafeSession.cafe ?: return false
        val tipAllowed = cart.isDelivery || (cafe.isDineInTipFlag && cart.isDineIn) ||
            (cafe.isRpuTipFlag && (cart.isRpu || CartHelper.isCurbsideAvailable(cart) || cart.isDriveThru))
        return CartHelper.hasTip(cart) && !tipAllowed
    }

    @JvmStatic
    fun giftCardItems(cart: OrderCartManager): ArrayList<CartItem> = CartHelper.getGiftCardItems(cart)

    /** What the gift cards bought in this cart cost. */
    @JvmStatic
    fun giftCardTotal(cart: OrderCartManager): BigDecimal =
        giftCardItems(cart).fold(BigDecimal.ZERO) { sum, item -> sum.add(item.totalPriceBeforeSavings ?: BigDecimal.ZERO) }
}
