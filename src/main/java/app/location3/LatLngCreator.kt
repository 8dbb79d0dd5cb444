/*
 * Recreates LatLng2 from a Parcel by reading two doubles in writeToParcel's order, and supplies
 * null-filled arrays of the requested size.
 */
package app.location3

import android.os.Parcel
import android.os.Parcelable

class LatLngCreator : Parcelable.Creator<LatLng2> {
    override fun createFromParcel(parcel: Parcel): LatLng2 {
        val result = LatLng2()
        result.latitude = parcel.readDouble()
        result.longitude = parcel.readDouble()
        return result
    }

    override fun newArray(size: Int): Array<LatLng2?> {
        return arrayOfNulls(size)
    }
}
