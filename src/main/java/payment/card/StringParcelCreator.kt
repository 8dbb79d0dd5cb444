/*
 * Rebuilds a CartViewModel from one string read from a parcel, and allocates null-filled
 * CartViewModel arrays.
 */
package payment.card

import android.os.Parcel
import android.os.Parcelable

class StringParcelCreator : Parcelable.Creator<CartViewModel> {
    override fun createFromParcel(parcel: Parcel) = CartViewModel(parcel.readString())

    override fun newArray(arraySize: Int) = arrayOfNulls<CartViewModel>(arraySize)
}
