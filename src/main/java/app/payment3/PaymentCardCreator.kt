/*
 * Rebuilds a PaymentCardParcel by reading back the single card its writeToParcel stored, using
 * PaymentCard's class loader.
 */
package app.payment3

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.models.PaymentCard

class PaymentCardCreator private constructor() : Parcelable.Creator<PaymentCardParcel?> {
    // The argument is ignored
    constructor(id: Int) : this()

    override fun createFromParcel(parcel: Parcel): PaymentCardParcel {
        return PaymentCardParcel(parcel.readParcelable(PaymentCard::class.java.classLoader))
    }
    /**
     * Slots start null, matching the nullable element type.
     */
    override fun newArray(size: Int): Array<PaymentCardParcel?> {
        return arrayOfNulls(size)
    }
}
