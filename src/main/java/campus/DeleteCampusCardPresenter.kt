package campus

import android.os.Parcel
import android.os.Parcelable
import app.payment3.PaymentCardParcel

/** What the campus card removal screen is opened with: the card to remove, handed on in the intent. */
class DeleteCampusCardPresenter(val paymentCardParcel: PaymentCardParcel) : Parcelable {
    fun getCardParcel(): PaymentCardParcel = paymentCardParcel

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(paymentCardParcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeleteCampusCardPresenter> {
        override fun createFromParcel(parcel: Parcel): DeleteCampusCardPresenter =
            DeleteCampusCardPresenter(
                parcel.readParcelable(PaymentCardParcel::class.java.classLoader) ?: PaymentCardParcel(null)
            )

        override fun newArray(size: Int): Array<DeleteCampusCardPresenter?> = arrayOfNulls(size)
    }
}
