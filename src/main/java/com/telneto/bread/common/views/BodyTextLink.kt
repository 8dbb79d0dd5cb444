/*
 * Carries a piece of body text together with the url it should link to, so it can be passed
 * between Android components as a Parcelable.
 */
package com.telneto.bread.common.views

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.extensions.StringResource

data class BodyTextLink(val substring: StringResource, val url: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in a fixed order, substring first and url second, and
        // BodyTextLinkCreator reads them back in that same order.
        dest.writeSerializable(substring)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<BodyTextLink> = BodyTextLinkCreator()
    }
}
