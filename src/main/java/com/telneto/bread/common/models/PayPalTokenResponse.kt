/*
 * Carries a PayPal token's value, type and correlation id across Android Parcels. writeToParcel
 * and CREATOR.createFromParcel must handle the three strings in the same order. Any of them may be
 * null and stays null after the round trip.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable

data class PayPalTokenResponse(val tokenValue: String?, val tokenType: String?, val correlationId: String?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenValue)
        parcel.writeString(tokenType)
        parcel.writeString(correlationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayPalTokenResponse> {
        /**
         * Reads the strings back in the order they were written: value, type, then correlation id.
         */
        override fun createFromParcel(parcel: Parcel): PayPalTokenResponse {
            return PayPalTokenResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PayPalTokenResponse?> {
            return arrayOfNulls(size)
        }
    }

}
