/*
 * Holds one past order, filled by Gson from the JSON keys named in the annotations, and passes it
 * between Android components as a Parcelable. The secondary constructor and writeToParcel read and
 * write the same fields in the same order, because Parcel data carries no field names. A change to
 * one side must be matched on the other. getNewDestination reads the destination from the summary.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import app.location.CartDestination
import com.google.gson.annotations.SerializedName

class PastOrder : Parcelable {
    @SerializedName("summary")
    var summary: CartSummary? = null

    @SerializedName("payment")
    var payment: Payment? = null

    @SerializedName("items")
    var items: List<CartItem>? = null

    @SerializedName("dates")
    var dates: PastOrderDate? = null

    @SerializedName("cafes")
    var cafes: List<CartCafe>? = null

    @SerializedName("customer")
    var customer: Customer? = null

    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("delivery")
    var delivery: Delivery? = null

    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel always has 0 here.
     */
    var index: Int = 0

    constructor(source: Parcel) {
        summary = source.readParcelable(CartSummary::class.java.classLoader)
        payment = source.readParcelable(Payment::class.java.classLoader)
        // createTypedArrayList pairs with writeTypedList, and a list written as null comes back as
        // null.
        items = source.createTypedArrayList(CartItem.CREATOR)
        dates = source.readParcelable(PastOrderDate::class.java.classLoader)
        cafes = source.createTypedArrayList(CartCafe.CREATOR)
        customer = source.readParcelable(Customer::class.java.classLoader)
        orderId = source.readString()
        delivery = source.readParcelable(Delivery::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getNewDestination(): CartDestination {
        // Falls back to CartDestination.unknown when summary or its newDestination is null, so
        // callers always get a non-null value.
        return summary?.newDestination ?: CartDestination.unknown
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(summary, flags)
            writeParcelable(payment, flags)
            writeTypedList(items)
            writeParcelable(dates, flags)
            writeTypedList(cafes)
            writeParcelable(customer, flags)
            writeString(orderId)
            writeParcelable(delivery, flags)
        }
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Android
     * uses to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PastOrder> {
        override fun createFromParcel(source: Parcel): PastOrder {
            return PastOrder(source)
        }

        override fun newArray(size: Int): Array<PastOrder?> {
            return arrayOfNulls(size)
        }
    }

}
