/*
 * Builds cart analytics events and sends each through the injected AnalyticsTracker as an event
 * name plus a map of string values. addToCart starts a map, adds gift-card fields based on the
 * first item, may add a quantity-change entry, and then sends it. The other methods each send one
 * small fixed map, and no state is kept between calls.
 */
package analytics2

import android.text.TextUtils
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import org.joda.time.LocalDate
import javax.inject.Inject

class CartAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {

    /**
     * Cart Add event for the given cart items
     */
    fun addToCart(
        cartItems: List<CartItem>,
        listOfCustomAttributes: List<*>?,
        isChangeInQuantitySelected: Boolean
    ) {
        // The map is mutable because the gift-card branch and the quantity check below can add
        // entries before it is sent. The products value is built from every item plus the custom
        // attributes.
        val cdMapBuilder: MutableMap<String, String> = mutableMapOf(
            "&&products" to i_2.N(
                cartItems,
                listOfCustomAttributes
            ),
            "cd.appCartAdd" to "1"
        )

        // Only the first item picks the branch. An empty list gives null here, which is not
        // GIFT_CARD, so it takes the non-gift-card path.
        val firstCartItemType = cartItems.firstOrNull()?.type

        if (firstCartItemType != MenuItemType.GIFT_CARD) {
            // Non Gift Card menu items
            analytics.sendElapsedTimeEvent(287)
        } else {
            // Gift Card
            val giftCardCartItem = cartItems.first()
            // first() cannot throw here, because an empty list never reaches this branch.
            analytics.sendElapsedTimeEvent(284)

            // The delivery day is compared with today's date in the default time zone. A missing
            // delivery date also gives Send Later.
            val sendTimePreference =
                if (giftCardCartItem.deliveryDate?.toLocalDate() == LocalDate.now()) "Send Now"
                else "Send Later"

            cdMapBuilder.apply {
                put("cd.appGiftCardDesignName", giftCardCartItem.itemDesign)
                put("cd.appGiftCardAmount", giftCardCartItem.amount.toString())
                put("cd.appGiftCardSendTimePreference", sendTimePreference)
            }
        }

        // The same call runs if the guest chose a quantity change, or otherwise if the first
        // item's quantity is above one. Quantity 3 triggers it; quantity 1 or a null quantity,
        // read as 0, does not.
        if (isChangeInQuantitySelected) {
            g_2.N(cdMapBuilder, "cd.appChangeInQuantity", "1")
        } else {
            if ((cartItems.firstOrNull()?.quantity ?: 0) > 1) {
                g_2.N(cdMapBuilder, "cd.appChangeInQuantity", "1")
            }
        }

        analytics.sendEvent("Cart Add", cdMapBuilder)
    }

    /**
     * Guest location drawer dismiss event.
     * @param isTimerDismiss - TRUE = Timer interaction
     *                       - FALSE = View interaction
     */
    fun trackGuestLocationDrawerDismiss(
        orderType: String,
        cafeId: String,
        isTimerDismiss: Boolean
    ) {
        val indicator = if (isTimerDismiss) {
            "Guest Location Drawer Timer Dismiss"
        } else {
            "Guest Location Drawer View Dismiss"
        }

        val data = mapOf(
            "cd.appOrderType" to orderType,
            "cd.appCafeID" to cafeId
        )
        analytics.sendEvent(indicator, data)
    }

    /**
     * Sends the given event with the product name and the product string for the id.
     */
    fun trackProductAction(pageName: String, screenName: String, storeId: Long) {
        // A single-element list, so the join adds no commas and yields just the one wrapped id.
        val products = listOf(storeId.toString().wrapWithSemicolons())
        val data = mapOf(
            "cd.appProductName" to screenName,
            "&&products" to TextUtils.join(",", products)
        )
        analytics.sendEvent(pageName, data)
    }

    /**
     * Quantity decrease event from the PDP or the cart.
     * Product string: ";<item id>;<number of cart items>;;;"
     */
    fun trackQuantityDecrease(
        listOfCartItems: List<CartItem>,
        isPdpView: Boolean
    ) {
        val partialId = listOfCartItems.firstOrNull()?.itemId.toString()
        // For item id 7 in a two-item list this gives ";7;2;;;". The middle field is the list
        // size, not the item's quantity.
        val productString = buildString {
            append(";")
            append(partialId)
            append(";")
            append(listOfCartItems.size)
            append(";;;")
        }

        val data = mapOf(
            "cd.appChangeInQuantity" to "1",
            "&&products" to productString
        )
        val indicator = "${
            if (isPdpView) {
                "PDP"
            } else {
                "Cart"
            }
        } Change in Quantity - Decrease"

        analytics.sendEvent(indicator, data)
    }
}
