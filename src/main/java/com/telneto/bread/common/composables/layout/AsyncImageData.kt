/*
 * Holds an image URI, an optional content description, a fallback drawable resource and an
 * optional id, and makes them a Parcelable. The parcel constructor and writeToParcel must keep the
 * same field order, and CREATOR is where Android rebuilds instances from a Parcel.
 */
package com.telneto.bread.common.composables.layout

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.telneto.bread.R

data class AsyncImageData(
    val uri: Uri,
    val contentDescription: String?,
    @DrawableRes val fallbackResId: Int = R.drawable.empty,
    val id: String? = null
) : Parcelable
{
    // Reads the fields in exactly the order writeToParcel writes them. If the parcel holds a null
    // Uri, the !! throws a NullPointerException.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(contentDescription)
        parcel.writeInt(fallbackResId)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
    // mechanism looks up.
    companion object CREATOR : Parcelable.Creator<AsyncImageData> {

        override fun createFromParcel(parcel: Parcel): AsyncImageData {
            return AsyncImageData(parcel)
        }

        override fun newArray(size: Int): Array<AsyncImageData?> {
            return arrayOfNulls(size)
        }
    }

}
