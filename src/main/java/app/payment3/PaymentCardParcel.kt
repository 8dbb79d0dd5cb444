/*
 * Wraps one nullable PaymentCard so it can travel in a Parcel; the card is written whole and read
 * back by PaymentCardCreator.
 */
package app.payment3

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.models.PaymentCard

class PaymentCardParcel(
    val card: PaymentCard?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = PaymentCardCreator(0)
    }
}
