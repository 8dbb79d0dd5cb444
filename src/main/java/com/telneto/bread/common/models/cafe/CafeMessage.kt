/*
 * Carries a cafe message's placement type, title and body. Gson fills it from the JSON keys
 * msgPlacement, msgTitle and msgBody, and it can be sent through Android Parcels.
 */
package com.telneto.bread.common.models.cafe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CafeMessage(
    @SerializedName("msgPlacement") val type: String = "",
    @SerializedName("msgTitle") val title: String = "",
    @SerializedName("msgBody") val message: String = ""
) : Parcelable {

    /**
     * Reads the three strings in the same order that writeToParcel writes them, and turns any null
     * read into an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(message)
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CafeMessage> {
        override fun createFromParcel(parcel: Parcel): CafeMessage {
            return CafeMessage(parcel)
        }

        override fun newArray(size: Int): Array<CafeMessage?> {
            return arrayOfNulls(size)
        }
    }
}
