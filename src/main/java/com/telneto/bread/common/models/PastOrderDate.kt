/*
 * Keeps an order's timestamps as the raw strings read from JSON. It turns them into Joda DateTime
 * values through parseIsoDateTime only when asked. The Parcel constructor reads the five strings
 * in the order writeToParcel writes them, so both must change together.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.extensions.parseIsoDateTime
import org.joda.time.DateTime

data class PastOrderDate(
    @SerializedName("ordStart")
    var orderStart: String?,
    @SerializedName("ordFulfill")
    var ordFulfill: String?,
    @SerializedName("utcFulfill")
    var utcFulfill: String?,
    @SerializedName("deliveryIntervalStart")
    private val deliveryIntervalStart: String?,
    @SerializedName("deliveryIntervalEnd")
    private val deliveryIntervalEnd: String?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * These getters parse the string again on every access and do not cache the result.
     */
    val startInterval get() = parseIsoDateTime(deliveryIntervalStart)
    val endInterval get() = parseIsoDateTime(deliveryIntervalEnd)

    /**
     * Parses ordFulfill, not utcFulfill.
     */
    fun getOrderFulfill(): DateTime? {
        return parseIsoDateTime(ordFulfill)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // orderStart and utcFulfill are parceled but have no parsing accessor in this class.
            writeString(orderStart)
            writeString(ordFulfill)
            writeString(utcFulfill)
            writeString(deliveryIntervalStart)
            writeString(deliveryIntervalEnd)
        }
    }

    companion object CREATOR : Parcelable.Creator<PastOrderDate> {
        override fun createFromParcel(parcel: Parcel): PastOrderDate {
            return PastOrderDate(parcel)
        }

        override fun newArray(size: Int): Array<PastOrderDate?> {
            return arrayOfNulls(size)
        }
    }
}
