/*
 * Mutable latitude/longitude pair that can travel through an Android Parcel, with LatLngCreator
 * rebuilding it on the other side. Equality compares both coordinates, and the hash mixes their
 * bit patterns.
 */
package app.location3

import android.os.Parcel
import android.os.Parcelable

class LatLng2 : Parcelable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LatLng2) {
            return false
        }
        return this.longitude == other.longitude && this.latitude == other.latitude
    }

    override fun hashCode(): Int {
        val latitudeHash: Long = this.latitude.toBits()
        // Folds the 64-bit pattern into an Int by xoring its high and low halves.
        var hash: Int = (latitudeHash xor (latitudeHash ushr 32)).toInt()
        hash = hash * 31
        val longitudeHash: Long = this.longitude.toBits()
        return hash + (longitudeHash xor (longitudeHash ushr 32)).toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match LatLngCreator's reads: latitude first, then longitude.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(this.latitude)
        parcel.writeDouble(this.longitude)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LatLng2> = LatLngCreator()
    }
}
