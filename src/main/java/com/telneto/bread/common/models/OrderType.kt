/*
 * Defines the order types with numeric ids and display names. Extension helpers map an OrderType,
 * or a null one, to cart destinations, string resources, analytics labels and lowercase channel
 * strings. toString is overridden, so string templates such as "$this" produce the lowercase keys
 * that relevantOrderTypes returns. The is* properties compare ids, so a null receiver gives false.
 * Three top-level functions expose displayName and relevantOrderTypes under fixed JVM names.
 */
package com.telneto.bread.common.models

import androidx.annotation.StringRes
import com.telneto.bread.R

/**
 * The enum constants below take their ids from these values; NONE uses -1.
 */
const val ORDER_TYPE_NONE = -1
const val ORDER_TYPE_DINE_IN = 1
const val ORDER_TYPE_RPU = 2
const val ORDER_TYPE_CURBSIDE = 3
const val ORDER_TYPE_DRIVE_THRU = 4
const val ORDER_TYPE_DELIVERY = 132

enum class OrderType constructor(val id: Int, val displayName: String) {
    DINEIN (ORDER_TYPE_DINE_IN, "Dine-In"),
    RPU (ORDER_TYPE_RPU, "Rapid Pick-Up"),
    DELIVERY (ORDER_TYPE_DELIVERY, "Delivery"),
    CURBSIDE (ORDER_TYPE_CURBSIDE, "Curbside"),
    DRIVE_THRU (ORDER_TYPE_DRIVE_THRU, "Drive-Thru"),
    NONE (ORDER_TYPE_NONE, "NONE");

    /**
     * Returns the lowercase keys that relevantOrderTypes builds through templates, for example
     * drive_thru, and "None" for NONE; displayName keeps the readable form.
     */
    override fun toString(): String {
        return when {
            id == ORDER_TYPE_DINE_IN -> "dinein"
            id == ORDER_TYPE_DELIVERY -> "delivery"
            id == ORDER_TYPE_CURBSIDE -> "curbside"
            id == ORDER_TYPE_DRIVE_THRU -> "drive_thru"
            id == ORDER_TYPE_RPU -> "rpu"
            else -> "None"
        }
    }
}

/**
 * NONE has no cart destination and maps to null.
 */
val OrderType.cartDestination: Destination?
    get() = when (this) {
        OrderType.RPU -> Destination.TOGO
        OrderType.CURBSIDE -> Destination.CURBSIDE
        OrderType.DRIVE_THRU -> Destination.DRIVETHRU
        OrderType.DELIVERY -> Destination.DELIVERY
        OrderType.DINEIN -> Destination.HERE
        else -> null
    }

/**
 * A null receiver or NONE returns empty_string. DRIVE_THRU picks mobile_drive_thru only when
 * mobileDriveThruEnabled is true. DINEIN gives dinein_title only when cafeHasContactless and
 * contactlessEnabled are both true.
 */
@StringRes
fun OrderType?.getCartSummaryHeader(
    cafeHasContactless: Boolean,
    contactlessEnabled: Boolean,
    mobileDriveThruEnabled: Boolean
): Int {
    return when {
        this == OrderType.RPU -> R.string.in_cafe_cart_header
        this == OrderType.DELIVERY -> R.string.delivery
        this == OrderType.CURBSIDE -> R.string.curbside_cart_header
        this == OrderType.DRIVE_THRU -> if (mobileDriveThruEnabled) R.string.mobile_drive_thru else R.string.drive_thru_cart_header
        this == OrderType.DINEIN ->
            if (cafeHasContactless && contactlessEnabled) R.string.dinein_title
            else R.string.order_from_my_table
        else -> R.string.empty_string
    }
}

/**
 * Inside the getter, the member displayName takes precedence over this extension, so it does not
 * recurse; null gives an empty string.
 */
val OrderType?.displayName: String
    get() =  this?.displayName ?: ""

/**
 * The templates join the parts directly, so CURBSIDE gives "CurbsidePick-Up" and DRIVE_THRU gives
 * "Drive-ThruPick-Up".
 */
val OrderType?.orderTypeAnalytic: String get() = when (this) {
    OrderType.RPU, OrderType.DELIVERY -> "${this.displayName}"
    OrderType.CURBSIDE, OrderType.DRIVE_THRU -> "${this.displayName}Pick-Up"
    OrderType.DINEIN -> "Order From Table"
    else -> "None"
}

/**
 * DINEIN gives [dinein] and DELIVERY gives [delivery]. Any other non-null type, NONE included,
 * gives rpu, curbside and drive_thru through toString.
 */
val OrderType?.relevantOrderTypes: List<String>
    get() {
        return when {
            this == null -> emptyList()
            this == OrderType.DINEIN || this == OrderType.DELIVERY -> listOf("$this")
            else -> listOf("${OrderType.RPU}", "${OrderType.CURBSIDE}", "${OrderType.DRIVE_THRU}")
        }
    }

/**
 * A null receiver yields a null id, which never equals a constant's id, so these give false.
 */
val OrderType?.isRPU get() = this?.id == OrderType.RPU.id
val OrderType?.isDelivery get() = this?.id == OrderType.DELIVERY.id
val OrderType?.isCurbside get() = this?.id == OrderType.CURBSIDE.id
val OrderType?.isDineIn get() = this?.id == OrderType.DINEIN.id
val OrderType?.isDriveThru get() = this?.id == OrderType.DRIVE_THRU.id

/** [displayName] and [relevantOrderTypes] in the call form some callers write. */
@JvmName("displayNameOf")
fun getDisplayName(orderType: OrderType?): String = orderType.displayName

/**
 * This function and the extension below both compile to getRelevantOrderTypes(OrderType), so
 * distinct JvmName values keep their JVM signatures apart.
 */
@JvmName("relevantOrderTypesOf")
fun getRelevantOrderTypes(orderType: OrderType?): List<String> = orderType.relevantOrderTypes

@JvmName("relevantOrderTypesFor")
fun OrderType?.getRelevantOrderTypes(): List<String> = relevantOrderTypes
