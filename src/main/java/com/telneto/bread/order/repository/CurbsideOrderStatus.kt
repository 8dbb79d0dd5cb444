/*
 * Captures a snapshot of a placed order's state from an OrderCartManager so it can be serialized
 * and used to track curbside and other pickup status. Most values are read once when the object is
 * constructed; only isNotified, parkingSpot, allowUserInitiatedNotify and displayInfo can change
 * afterwards. The time checks compare the fulfillment time against a window taken from the global
 * config's order status window, falling back to 60 minutes before now and 20 minutes after now.
 * shouldNotifyCurbside combines geofence input with isNotified, so a caller should set isNotified
 * after notifying to stop repeat notifications.
 */
package com.telneto.bread.order.repository

import app.cart.utils.CartHelper
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PastOrderDate
import com.telneto.bread.common.models.PendingOrder
import com.telneto.bread.common.models.cart.CartSavings
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.common.models.isDriveThru
import com.telneto.bread.common.models.isRPU
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.PendingOrderStore
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval

class CurbsideOrderStatus(
    cartModel: OrderCartManager
) : Serializable {
    /**
     * Checked by shouldNotifyCurbside; while it is true, that method returns false.
     */
    var isNotified = false

    var parkingSpot: Int? = null

    val isGiftCardOnlyCart: Boolean = CartHelper.isGiftCardOnlyCart(cartModel)
    val hasGiftCardInCart: Boolean = CartHelper.getCartItems(cartModel).any { it.isEGiftCard() }
    var allowUserInitiatedNotify = true
    var displayInfo: DisplayInfo? = cartModel.displayInfo
    /**
     * True only when the current cafe has the feature flag and the global config also enables
     * parking spots; no cafe gives false.
     */
    val hasParkingSpots: Boolean = cartModel.cafeSession.currentCafe
        ?.hasFeature("curbside-parking-spots") == true &&
            PendingOrderStore().globalConfig.areParkingSpotsEnabled()

    private val cafeTimeZoneId = cartModel.cafeSession.currentCafe?.getCafeTimeZoneId()
    /**
     * Recomputed on every read. A missing ID, or one DateTimeZone.forID rejects by throwing,
     * yields null instead of an exception.
     */
    val cafeTimeZone: DateTimeZone?
        get() = try {
            if (cafeTimeZoneId != null) {
                DateTimeZone.forID(cafeTimeZoneId)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

    val instructions: String? = cartModel.cart?.cartSummary?.getSpecialInstructions()

    // There should always be a type, using RPU as a fallback.
    val orderType: OrderType = cartModel.orderType ?: OrderType.RPU

    val orderId: Long? = cartModel.paymentSummary?.getOrderId()
    val orderMessage: String? = cartModel.paymentSummary?.getOrderMessage()
    /**
     * Falls back to "0" when there is no order id, so getPendingOrder always has a non-null order
     * id.
     */
    val id: String = cartModel.paymentSummary?.getOrderId()?.toString() ?: "0"
    val itemCount: Int = cartModel.itemCount
    val selfServeCount: Int = CartHelper.countSelfServiceItems(cartModel)
    /**
     * Self-serve items are subtracted from the non-gift-card count, e.g. 5 non-gift-card items
     * with 2 self-serve gives 3.
     */
    val foodItemCount: Int =
        CartHelper.countNonGiftCardItems(cartModel) - CartHelper.countSelfServiceItems(cartModel)

    val totalPrice: BigDecimal =
        (cartModel.totalPrice ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
    val dates: PastOrderDate? = cartModel.paymentSummary?.getDates()
    val orderFulfillmentTime: Long? = CartHelper.getFulfillmentTime(cartModel)?.millis
    /**
     * Defaults to 0L (the epoch) when there are no dates, which makes isExpired true and
     * isWithinWindow false.
     */
    val fulfillmentTimeMillis: Long = cartModel.paymentSummary?.getDates()?.getOrderFulfill()?.millis ?: 0L
    val isASAP: Boolean = CartHelper.isAsapOrder(cartModel)

    val cafeName: String? = cartModel.cafeSession.currentCafe?.getCafeName()
    val cafeAddress: String? = cartModel.cafeSession.currentCafe?.getCafeAddress()
    val cafeCity: String? = cartModel.cafeSession.currentCafe?.getCafeCity()
    val cafeId: Long? = cartModel.cafeSession.currentCafe?.getCafeId()
    val cafeState: String? = cartModel.cafeSession.currentCafe?.getCafeState()
    val cafePhoneNumber: String? = cartModel.cafeSession.currentCafe?.getPhone()
    val tableNumber = cartModel.tableNumber
    val deliveryAddress: String? = cartModel.deliveryAddress?.getDisplayAddress()
    val isDoordashEnabled = cartModel.isDoorDash

    val fulfillmentTimeDelta: Long
        get() = abs(DateTime.now().millis - fulfillmentTimeMillis)

    val firstName: String? = cartModel.customer?.firstName
    val lastName: String? = cartModel.customer?.lastName
    val customerPhone: String? = cartModel.customer?.contactNumber
    val customerEmail: String? = cartModel.customer?.email
    /**
     * All four conditions must hold; a missing cafe counts as lacking the feature.
     */
    val supportsTracking = cartModel.isDoorDash &&
            (cartModel.cafeSession.currentCafe?.hasFeature("delivery-provider-integration") == true )&&
            !cartModel.globalConfig.isDoorDashDirectDisabled() &&
            orderType.isDelivery
    val isContactlessDineIn = cartModel.cafeSession.isContactlessDineInAvailable && orderType.isDineIn

    val eldaVoSavings = cartModel.savings.filterIsInstance<CartSavings>().find { it.savingsCode == "ELDAVO" }
    val miasdSavings = cartModel.savings.filterIsInstance<CartSavings>().find { it.savingsCode == "MIASD" }
    val didSubscribeInCart = cartModel.didSubscribeInCart

    val totalAmountSaved = CartHelper.getTotalAmountSaved(cartModel)

    // Images
    val cafeDetailsImageKey = cartModel.cafeSession.cafe?.getCafeDetailsContent()?.imageKey
    val inCafePickUpImageKey = cartModel.cafeSession.cafe?.getCustomPickupContent()?.imageKey
    val inCafePickUpText = cartModel.cafeSession.cafe?.getCustomPickupContent()?.text

    /**
     * Null parts become empty strings, giving "address,city state".
     */
    fun getFullCafeAddress(): String = "${cafeAddress ?: ""},${cafeCity ?: ""} " + "${cafeState ?: ""}"

    /**
     * Always built with the CURBSIDE type, whatever orderType is; the parking spot is sent as text
     * or null.
     */
    fun getPendingOrder() : PendingOrder {
        return PendingOrder(
            orderId = this.id,
            cafeId = this.cafeId ?: 500000L,
            type = PendingOrder.Type.CURBSIDE,
            instructions = this.instructions,
            parkingSpot = this.parkingSpot?.toString()
        )
    }

    /**
     * With the default start of 60, an order whose fulfillment time is 61 minutes ago is expired.
     */
    fun isExpired(): Boolean {
        val fulfillmentTimeDateTime = DateTime(fulfillmentTimeMillis)
        val currentTime = DateTime.now()
        return fulfillmentTimeDateTime.isBefore(currentTime.minusMinutes(
            PendingOrderStore().globalConfig.getOrderStatusWindow()?.start ?: 60
        ))
    }

    fun isWithinWindow(): Boolean {
        // Each call creates a new PendingOrderStore and reads the config separately for the start
        // and the end.
        val startTime = DateTime.now().minusMinutes(PendingOrderStore().globalConfig.getOrderStatusWindow()?.start ?: 60)
        val endTime = DateTime.now().plusMinutes(PendingOrderStore().globalConfig.getOrderStatusWindow()?.end ?: 20)
        val fulfillmentTimeDateTime = DateTime(fulfillmentTimeMillis)

        val interval = Interval(startTime, endTime)
        // Joda's Interval includes its start and excludes its end. With defaults, fulfillment 30
        // minutes ago lies in the window, and 25 minutes ahead does not.
        return interval.contains(fulfillmentTimeDateTime)
    }

    fun isOrderReady(): Boolean {
        // Fulfillment must fall between 60 minutes ago and 20 minutes ahead (by default) and not
        // be older than the start bound.
        return this.isWithinWindow() && !this.isExpired()
    }

    fun shouldNotifyCurbside(geofenceCafeId: Int, geofenceIds: Set<String>): Boolean {
        // The geofence must belong to this order's cafe, and that cafe's id must also appear among
        // the supplied geofence ids.
        val selectedGeofence = cafeId?.toInt() == geofenceCafeId
        val withinNotifyRadius = geofenceIds.contains(cafeId.toString())

        return selectedGeofence && withinNotifyRadius && !isNotified && isCurbsidePickUp()
    }

    fun isCurbsidePickUp(): Boolean {
        return orderType.isCurbside
    }

    fun isDriveThruPickUp(): Boolean {
        return orderType.isDriveThru
    }

    fun isInCafePickup(): Boolean {
        return orderType.isRPU
    }
}
