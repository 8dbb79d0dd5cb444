package com.telneto.bread.common.composables.layout

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Class that handles the creation and instantiation of the [AsyncImageData] as a [Parcelable] object
 */
class ParcelableCreator : Parcelable.Creator<AsyncImageData> {

    /**
     * Function that instantiates a [AsyncImageData] upon unparcelling it
     */
    override fun createFromParcel(parcel: Parcel): AsyncImageData {
        // Fields must be read in the order they were written: a Uri, a String, an Int, then a
        // String. Reading them out of order misassigns values or fails. The Uri is loaded through
        // AsyncImageData's class loader.
        return AsyncImageData(
            parcel.readParcelable<Uri>(AsyncImageData::class.java.classLoader),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()
        )
    }

    /**
     * Function that creates a new [AsyncImageData] array of the provided size
     */
    override fun newArray(size: Int): Array<AsyncImageData?> {
        // Every slot starts as null until the caller fills it.
        return arrayOfNulls<AsyncImageData?>(size)
    }
}
