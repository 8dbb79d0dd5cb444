package campus

import android.os.Parcel
import android.os.Parcelable
import app.payment3.PaymentCardParcel

/**
 * What the delete-campus-card screen shows and removes: the campus card, handed to the screen in
 * its intent (extra "EXTRA_PRESENTER").
 */
class DeleteCampusCardPresenter(private val paymentCardParcel: PaymentCardParcel) : Parcelable {

    fun getCardParcel(): PaymentCardParcel? = paymentCardParcel

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(paymentCardParcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteCampusCardPresenter> {
            override fun createFromParcel(parcel: Parcel) = DeleteCampusCardPresenter(
                parcel.readParcelable(PaymentCardParcel::class.java.classLoader) ?: PaymentCardParcel(null)
            )

            override fun newArray(size: Int): Array<DeleteCampusCardPresenter?> = arrayOfNulls(size)
        }
    }
}
