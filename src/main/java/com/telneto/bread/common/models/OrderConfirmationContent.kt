/*
 * Models the content for the order-confirmation screen, read from JSON through Gson's
 * SerializedName mapping. It has one optional section per fulfillment mode, plus promotions,
 * e-gift copy and tracker copy for each destination. DriveThru.getDriveThruTypeData picks headline
 * and image data by lane type and progress state. OrderConfirmationTrackerStates.getTrackerState
 * looks up copy in a map of maps keyed by the DestinationType and OrderStatus enums. The top-level
 * getComponentToShow extension picks, from the in-cafe self-serve components, the most demanding
 * one whose minimum item counts the order meets.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * The tracker-state field is read from the capitalized JSON key OrderConfirmationTrackerStates.
 * When built in Kotlin without an argument, eGift falls back to an EGiftCard whose fields are all
 * empty strings.
 */
data class OrderConfirmationContent(
    @SerializedName("OrderConfirmationTrackerStates")
    val orderConfirmationTrackerStates: OrderConfirmationTrackerStates?,
    val curbside: Curbside?,
    val inCafe: InCafe?,
    val dineIn: DineIn?,
    val driveThru: DriveThru?,
    val delivery: Delivery?,
    val arrivalConfirmation: ArrivalConfirmation?,
    val lightRegistration: LightRegistration?,
    val parkingSpot: ParkingSpot?,
    val promotional: List<Promotional>?,
    val contactlessDineIn: ContactlessDineIn?,
    val eGift: EGiftCard = EGiftCard(),
    val eGift2: EGiftCard?
) {

    data class Curbside(
        val headlineText: String?,
        val text: String?,
        val imageKey: String?
    )

    /**
     * selfServeComponents is the kind of list getComponentToShow chooses from, and both component
     * lists are declared non-null.
     */
    data class InCafe(
        val headlineText: String?,
        val imageKey: String?,
        val leftText: String?,
        val rightText: String?,
        val leftImageKey: String?,
        val rightImageKey: String?,
        val selfServeComponentToShow: Int?,
        val selfServeComponents: List<InCafeSelfServeComponent>,
        val verticalComponents: List<InCafeVerticalComponent>
    )

    /**
     * minSelfServeItems and minFoodItems are thresholds the order's counts must reach; if either
     * is null, getComponentToShow never selects the component.
     */
    data class InCafeSelfServeComponent(
        val imageKey: String?,
        val minFoodItems: Int?,
        val minSelfServeItems: Int?,
        val selfServe: Boolean?,
        val text: String?
    )

    data class InCafeVerticalComponent(
        val imageKey: String?,
        val text: String?,
        val selfServe: Boolean? = null
    )

    data class DineIn(
        val headlineText: String?
    )

    /**
     * Every field defaults to an empty string, so a missing value reads as blank text rather than
     * null.
     */
    data class ContactlessDineIn(
        val orderReadyBody: String = "",
        val orderReadyHeadline: String = "",
        val orderSubmitBody: String = "",
        val orderSubmitHeadline: String = ""
    )

    /**
     * The top-level headlineText and imageKey are used only for pickup types that have no
     * lane-specific block.
     */
    data class DriveThru(
        val headlineText: String?,
        val imageKey: String?,
        val dualLane: DriveThruType?,
        val singleLane: DriveThruType?,
        val fullDigital: DriveThruType?
    ) {

        /**
         * The progress states getDriveThruTypeData uses to pick an entry from a DriveThruType.
         */
        enum class State {
            RECEIVED,
            PREPARING,
            QUALITY_CHECK,
            READY
        }

        /**
         * A large order always resolves to the PREPARING entry, whatever state is passed. For
         * example, SINGLELANE with READY and isLargeOrder true returns singleLane?.preparing. If
         * the chosen lane block is null, the result is null. Any other pickup type gets a new
         * DriveThruTypeData built from this object's own headline and image.
         */
        fun getDriveThruTypeData(driveThruPickupType: DriveThruPickupType, state: State, isLargeOrder: Boolean): DriveThruTypeData? {
            val finalState = if (isLargeOrder) State.PREPARING else state
            return when (driveThruPickupType) {
                DriveThruPickupType.SINGLELANE -> {
                    when (finalState) {
                        State.RECEIVED -> singleLane?.received
                        State.QUALITY_CHECK -> singleLane?.qualityCheck
                        State.READY -> singleLane?.ready
                        else -> singleLane?.preparing
                    }
                }
                DriveThruPickupType.DUALLANEMERGE -> {
                    when (finalState) {
                        State.RECEIVED -> dualLane?.received
                        State.QUALITY_CHECK -> dualLane?.qualityCheck
                        State.READY -> dualLane?.ready
                        else -> dualLane?.preparing
                    }
                }
                DriveThruPickupType.FULLDIGITAL -> {
                    when (finalState) {
                        State.RECEIVED -> fullDigital?.received
                        State.QUALITY_CHECK -> fullDigital?.qualityCheck
                        State.READY -> fullDigital?.ready
                        else -> fullDigital?.preparing
                    }
                }
                else -> DriveThruTypeData(headlineText,imageKey)
            }
        }

        /**
         * Holds one entry per State; a null entry makes getDriveThruTypeData return null for that
         * state.
         */
        data class DriveThruType(
            val received: DriveThruTypeData?,
            val preparing: DriveThruTypeData?,
            val qualityCheck: DriveThruTypeData?,
            val ready: DriveThruTypeData?
        )

        data class DriveThruTypeData(
            val headlineText: String?,
            val imageKey: String?
        )
    }

    data class Delivery(
        val text: String?,
        val headlineText: String?,
        val deliveredHeadlineText: String?
    )

    /**
     * locationPermissionRequired is read from the JSON key isLocationGranted.
     */
    data class Promotional(
        val content: Content?,
        val effectiveRange: DateRange?,
        @SerializedName("isLocationGranted")
        val locationPermissionRequired: Boolean?,
        val maxNumberOfViews: Int?,
        val showForOrderTypes: List<OrderType>?,
        val showForSignedInUser: Boolean?,
        val showForSubscriber: Boolean?,
        val sortWeight: Int?
    ) {
        data class Content(
            val actionUrl: String?,
            val adaMessage: String?,
            val cardAnalyticsName: String?,
            val displayFrequencyHours: Int?,
            val id: Int?,
            val image: Image?
        ){
            data class Image(
                val key: String?
            )
        }
    }

    data class ParkingSpot(
        val bugText: String?,
        val chooseSpotText: String?,
        val headlineText: String?,
        val noSpotText: String?
    )

    data class LightRegistration(
        val leftImageKey: String?,
        val rightImageKey: String?
    )

    data class ArrivalConfirmation(
        val headlineText: String?,
        val subHeadlineText: String?,
        val parkingSpotText: String?,
        val noParkingSpotText: String?
    )

    /**
     * Every field defaults to an empty string, matching the default EGiftCard() used for eGift.
     */
    data class EGiftCard(
        val title: String = "",
        val subTitle: String = "",
        val body: String = "",
        val bonusMessage: String = ""
    )

    data class OrderConfirmationTrackerStates(
        val needHelpCtaText: String?,
        val trackerStates: Map<DestinationType, Map<OrderStatus, TrackerState>>
    ) {
        /**
         * Returns null when the destination has no inner map or that map has no entry for the
         * status.
         */
        fun getTrackerState(destinationType: DestinationType, orderStatus: OrderStatus): TrackerState? {
            return trackerStates[destinationType]?.get(orderStatus)
        }

    }

    /**
     * The SerializedName values are the JSON strings Gson turns into these constants, including
     * the keys of trackerStates; for example, RPU becomes IN_CAFE_PICK_UP.
     */
    enum class DestinationType {
        @SerializedName("DINEINRPU")
        DINE_IN,
        @SerializedName("RPU")
        IN_CAFE_PICK_UP,
        @SerializedName("CURBSIDE")
        CURBSIDE_PICKUP,
        @SerializedName("DRIVE_THRU")
        DRIVE_THRU_PICKUP,
        @SerializedName("DELIVERY")
        DELIVERY
    }

    /**
     * The lowercase JSON names map onto these constants, and they serve as the inner keys of
     * trackerStates.
     */
    enum class OrderStatus {
        @SerializedName("received")
        RECEIVED,
        @SerializedName("preparing")
        PREPARING,
        @SerializedName("ready")
        READY,
        @SerializedName("inTransit")
        IN_TRANSIT,
        @SerializedName("delivered")
        DELIVERED,
        @SerializedName("pastFulfillmentTime")
        PAST_FULFILLMENT_TIME
    }

    data class TrackerState(
        val headline: String?,
        val bodyCopy: String?
    )
}

/**
 * Keeps only the components whose two thresholds are both non-null and at most the given counts.
 * It then returns the one with the highest minSelfServeItems, breaking ties by the highest
 * minFoodItems. Example: with selfServeCount 2 and foodCount 1, components (1,0), (2,1) and (3,0)
 * keep (1,0) and (2,1) and return (2,1). The result is null for a null list or when no component
 * qualifies.
 */
fun List<OrderConfirmationContent.InCafeSelfServeComponent>?.getComponentToShow(
    selfServeCount: Int,
    foodCount: Int
): OrderConfirmationContent.InCafeSelfServeComponent? {
    if (this == null) return null

    // The filter removes components with null thresholds before sorting, so the descending
    // comparators only ever see non-null values.
    return this
        .filter { component ->
            // Return whether the self serve needs are met or not...
            (component.minSelfServeItems?.toInt()?.let { it <= selfServeCount } == true)
                    && (component.minFoodItems?.toInt()?.let { it <= foodCount } == true)
        }
        .sortedWith(
            compareByDescending<OrderConfirmationContent.InCafeSelfServeComponent> {
                // Sort by the value of min self serve items...
                it.minSelfServeItems
            }.thenByDescending {
                it.minFoodItems
            }
        )
        // Return first item of sorted list...
        .firstOrNull()
}
