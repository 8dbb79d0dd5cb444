/*
 * Rebuilds an OnboardingOverlay from a Parcel by reading its fields in a fixed order. That order
 * has to match, field for field, the order in which they were written.
 */
package com.telneto.bread.common.views

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

class BannerDataCreator : Parcelable.Creator<OnboardingOverlay> {
    /**
     * Reads run in constructor-argument order. BodyTextLink and AsyncImageData are each preceded
     * by an int flag, where 0 means null and the nested object is not read.
     */
    override fun createFromParcel(source: Parcel) = OnboardingOverlay(
        source.readSerializable() as StringResource,
        source.readSerializable() as StringResource,
        if (source.readInt() == 0) null else BodyTextLink.CREATOR.createFromParcel(source),
        source.readSerializable() as StringResource,
        source.readParcelable<Uri>(OnboardingOverlay::class.java.classLoader),
        source.readParcelable<Uri>(OnboardingOverlay::class.java.classLoader),
        source.readSerializable() as StringResource,
        if (source.readInt() != 0) AsyncImageData.CREATOR.createFromParcel(source) else null,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt() != 0,
        source.readString()
    )

    /**
     * Returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<OnboardingOverlay?> = arrayOfNulls(size)
}
