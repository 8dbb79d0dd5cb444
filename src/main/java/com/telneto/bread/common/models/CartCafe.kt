/*
 * Models a cafe tied to a cart. Gson fills it from the JSON keys named in the SerializedName
 * annotations, and it travels between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in the same order: cafeId, tableNumber, then the eight
 * strings. The CREATOR companion calls that constructor to rebuild instances.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CartCafe : Parcelable {
    @SerializedName("id")
    var cafeId: Long = 0

    /**
     * Gson reads the JSON key pagerNum into this property.
     */
    @SerializedName("pagerNum")
    var tableNumber: Int = 0

    @SerializedName("cafeTZ")
    var cafeTimeZone: String? = null

    @SerializedName("postalCode")
    var postalCode: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("countryDivision")
    var countryDivision: String? = null

    @SerializedName("city")
    var city: String? = null

    /**
     * Sets only the id and table number; every string field stays null until assigned.
     */
    constructor(cafeId: Long, tableNumber: Int) {
        this.cafeId = cafeId
        this.tableNumber = tableNumber
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cafeId)
        dest.writeInt(tableNumber)
        dest.writeString(cafeTimeZone)
        dest.writeString(postalCode)
        dest.writeString(phoneNumber)
        dest.writeString(address)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(countryDivision)
        dest.writeString(city)
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, so a new field must be added at
     * the same position in both methods.
     */
    constructor(parcel: Parcel) {
        cafeId = parcel.readLong()
        tableNumber = parcel.readInt()
        cafeTimeZone = parcel.readString()
        postalCode = parcel.readString()
        phoneNumber = parcel.readString()
        address = parcel.readString()
        name = parcel.readString()
        type = parcel.readString()
        countryDivision = parcel.readString()
        city = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CartCafe> {
        override fun createFromParcel(source: Parcel): CartCafe {
            return CartCafe(source)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<CartCafe?> {
            return arrayOfNulls(size)
        }
    }

}
