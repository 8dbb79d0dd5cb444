/*
 * Rebuilds BodyTextLink objects from a Parcel, mirroring the write order used by
 * BodyTextLink.writeToParcel.
 */
package com.telneto.bread.common.views

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.extensions.StringResource

class BodyTextLinkCreator : Parcelable.Creator<BodyTextLink> {
    /**
     * The cast fails if the first value is not a StringResource, and `!!` throws if the url was
     * written as null.
     */
    override fun createFromParcel(parcel: Parcel) = BodyTextLink(
        parcel.readSerializable() as StringResource,
        parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<BodyTextLink>(size)
}
