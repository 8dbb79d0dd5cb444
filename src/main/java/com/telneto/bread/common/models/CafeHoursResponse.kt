/*
 * Holds a cafe's hours and ordering settings, read in through Gson field names, and answers
 * lookups over them. Hours for each fulfillment type sit in the cafeHours map, keyed by an order
 * type's string form. The typed getters, the lead-time lookup and the setter all read or write
 * that one map. Price figures come from deliveryPrice and fall back to zero, and the military-base
 * TTL falls back to 0. Equality, hashing and toString cover the same fourteen fields and leave out
 * messages, donations, orderflowContent and cacheTime.
 */
package com.telneto.bread.common.models

import com.google.common.base.Objects
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.cafe.CafeMessage
import com.telneto.bread.common.models.cafe.MilitaryBase
import logging.Logger2
import org.joda.time.DateTime
import java.math.BigDecimal

class CafeHoursResponse(var cafeId: Long) {

    @SerializedName("address") var address : kotlin.String? = null
    @SerializedName("attributes") var attributes : CafeAttributes? = null
    @SerializedName("cafeGmeData") private var cafeGmeData : CafeGmeData? = null
    /**
     * While this is null, every hours lookup returns null and setHoursForFulfillmentType does
     * nothing.
     */
    @SerializedName("cafeHours") var cafeHours : MutableMap<kotlin.String, FulfillmentTypeHours?>? = null
        private set
    @SerializedName("name") var cafeName : kotlin.String? = null
    @SerializedName("city") var city : kotlin.String? = null
    @SerializedName("currentTime") var currentTime : DateTime? = null
        private set
    @SerializedName("deliveryPrice") var deliveryPrice : DeliveryPrice? = null
        private set
    @SerializedName("disclaimer") var disclaimer : kotlin.String? = null
    @SerializedName("militaryBase") var militaryBase : MilitaryBase? = null
    @SerializedName("orderflowContent") var orderflowContent : OrderflowContent? = null
    @SerializedName("countryDivision") var state : kotlin.String? = null

    /**
     * Logs the class's simple name each time an instance is built.
     */
    init {
        Logger2.log(CafeHoursResponse::class.java.simpleName)
    }

    @SerializedName("enabledFeatures") val enabledFeatures : Collection<kotlin.String> = ArrayList()
    @SerializedName("enabledDonations") val donations : List<Donation> = emptyList()
    @SerializedName("curbsideMinimumDisclaimer") var curbsideMinimumDisclaimer : kotlin.String? = ""
    @SerializedName("messages") var messages : List<CafeMessage> = emptyList()
        private set

    /**
     * Starts as the instance's creation time, because the Joda DateTime() constructor reads the
     * current clock. It is not part of equals or hashCode.
     */
    var cacheTime: DateTime = DateTime()

    fun getCurbside(): FulfillmentTypeHours? {
        return getFulfillmentTypeHours(OrderType.CURBSIDE)
    }

    fun getDelivery(): FulfillmentTypeHours? {
        return getFulfillmentTypeHours(OrderType.DELIVERY)
    }

    /**
     * Returns zero when deliveryPrice or its deliveryFee is null, so callers never get null.
     */
    val deliveryFee: BigDecimal
        get() {
            val deliveryPrice = deliveryPrice

            val deliveryFee = deliveryPrice?.deliveryFee

            return deliveryFee ?: BigDecimal.ZERO
        }

    fun getDineIn(): FulfillmentTypeHours? {
        return getFulfillmentTypeHours(OrderType.DINEIN)
    }

    fun getDriveThru(): FulfillmentTypeHours? {
        return getFulfillmentTypeHours(OrderType.DRIVE_THRU)
    }

    /**
     * Used by the four typed getters and getRpu. Returns null when the map is null, when it has no
     * entry for the key, or when the entry itself is stored as null.
     */
    private fun getFulfillmentTypeHours(orderType: OrderType): FulfillmentTypeHours? {
        return cafeHours?.get(orderType.toString())
    }

    /**
     * Joins the three parts with commas, and a null part shows up as the text null: address 12
     * Elm, city Ames and state null give "12 Elm, Ames, null".
     */
    val formattedAddress: String
        get() = "$address, $city, $state"

    /**
     * Checks delivery, dine-in, curbside and drive-thru in that order and takes the first match.
     * An order type that matches none of them gets the RPU hours.
     */
    fun getHoursForFulfillmentType(orderType: OrderType?): FulfillmentTypeHours? = when {
        orderType.isDelivery -> getDelivery()
        orderType.isDineIn -> getDineIn()
        orderType.isCurbside -> getCurbside()
        orderType.isDriveThru -> getDriveThru()
        else -> getRpu()
    }

    fun getMilitaryBaseModalTTL() : Int {
        return militaryBase?.clearanceTTL ?: 0
    }

    /**
     * Returns the first lead time flagged as a large-order tier for that order type. Returns null
     * if the hours, the list or a flagged entry is missing.
     */
    fun getMinLargeOrderLeadTimeForFulfillmentType(orderType: OrderType): LeadTime? {
        return cafeHours?.get(orderType.toString())?.largeOrderLeadTimes?.firstOrNull { it.largeOrderTier }
    }

    val minTotalOrderAmount: BigDecimal
        get() {
            val deliveryPrice = deliveryPrice

            val minTotalOrderAmount = deliveryPrice?.minTotalOrderAmount

            return minTotalOrderAmount ?: BigDecimal.ZERO
        }

    fun getRpu(): FulfillmentTypeHours? {
        return getFulfillmentTypeHours(OrderType.RPU)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals this
        // one.
        if (other == null || CafeHoursResponse::class.java != other.javaClass) return false
        val that = other as CafeHoursResponse
        return cafeId == that.cafeId && Objects.equal(currentTime, that.currentTime) && Objects.equal(cafeGmeData, that.cafeGmeData) && Objects.equal(cafeHours, that.cafeHours) && Objects.equal(enabledFeatures, that.enabledFeatures) && Objects.equal(disclaimer, that.disclaimer) && Objects.equal(deliveryPrice, that.deliveryPrice) && Objects.equal(cafeName, that.cafeName) && Objects.equal(address, that.address) && Objects.equal(city, that.city) && Objects.equal(state, that.state) && Objects.equal(attributes, that.attributes) && Objects.equal(curbsideMinimumDisclaimer, that.curbsideMinimumDisclaimer) && Objects.equal(militaryBase, that.militaryBase)
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(cafeId, currentTime, cafeGmeData, cafeHours, enabledFeatures, disclaimer, deliveryPrice, cafeName, address, city, state, attributes, curbsideMinimumDisclaimer, militaryBase)
    }

    /**
     * Only replaces an entry that already exists: if cafeHours is null or lacks the key, nothing
     * changes. A null argument stores null for that key.
     */
    fun setHoursForFulfillmentType(orderType: OrderType, fulfillmentTypeHours: FulfillmentTypeHours?) {
        cafeHours?.also {
            if (it.containsKey(orderType.toString())) {
                // Update hours for a specific fulfillment type
                it[orderType.toString()] = fulfillmentTypeHours
            }
        }
    }

    override fun toString(): String {
        return "CafeHoursResponse{" +
                "cafeId=" + cafeId +
                ", currentTime=" + currentTime +
                ", cafeGmeData=" + cafeGmeData +
                ", cafeHours=" + cafeHours +
                ", enabledFeatures=" + enabledFeatures +
                ", disclaimer='" + disclaimer + '\''.toString() +
                ", deliveryPrice=" + deliveryPrice +
                ", cafeName='" + cafeName + '\''.toString() +
                ", address='" + address + '\''.toString() +
                ", city='" + city + '\''.toString() +
                ", state='" + state + '\''.toString() +
                ", attributes='" + attributes + '\''.toString() +
                ", curbsideMinimumDisclaimer='" + curbsideMinimumDisclaimer + '\''.toString() +
                ", militaryBase='" + militaryBase + '\''.toString() +
                '}'.toString()
    }

    /**
     * One donation option read from enabledDonations; every field except donationSummary may be
     * null.
     */
    data class Donation(
        val donationCode: String?,
        val donationMenuItemId: Int?,
        val donationType: DonationType?,
        val formulaValue: Int?,
        val donationDescription: String?,
        val donationSummary: String,
        val amount: BigDecimal?,
    ) {
        enum class DonationType { ROUNDUP }
    }
}
