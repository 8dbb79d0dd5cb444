/*
 * Holds a customer's credit, campus and gift card lists and parcels them as three typed lists in a
 * fixed order. A list that was null when written comes back as an empty list, because the Parcel
 * constructor substitutes one when createTypedArrayList returns null.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable

class Payment(var creditCards: List<CreditCard>? = mutableListOf(), var campusCards: MutableList<CampusCard>? = mutableListOf(), var encryptedGiftCards: MutableList<GiftCard>? = mutableListOf()) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CreditCard.CREATOR) ?: arrayListOf(),
        parcel.createTypedArrayList(CampusCard.CREATOR) ?: arrayListOf(),
        parcel.createTypedArrayList(GiftCard.CREATOR) ?: arrayListOf()) {
    }

    /**
     * The write order here must match the reads in the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(creditCards)
        parcel.writeTypedList(campusCards)
        parcel.writeTypedList(encryptedGiftCards)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Does nothing when encryptedGiftCards is null.
     */
    fun addEncrypytedGiftCard(giftCard: GiftCard) {
        encryptedGiftCards?.add(giftCard)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
