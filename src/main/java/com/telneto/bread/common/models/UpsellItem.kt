/*
 * Upsell entry that can be sent through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order through CREATOR.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable

data class UpsellItem(
    var type: MenuItemType?,
    var itemId: Long = 0,
    var imageKey: String?,
    var isUnavailable: Boolean = false
) : Parcelable {
    /**
     * The reads must match writeToParcel step by step: a flag int, then the enum name only when
     * the flag is nonzero, then the long, the string and the boolean int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { type -> if (type == 0) null else MenuItemType.valueOf(parcel.readString() as String) },
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null type is written as 0 with no name after it, so the reader skips readString;
        // otherwise 1 is followed by the enum's name, which valueOf turns back into the constant.
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(type?.name)
        }
        dest.writeLong(itemId)
        dest.writeString(imageKey)
        // The boolean is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (isUnavailable) 1 else 0)
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<UpsellItem> {
        override fun createFromParcel(parcel: Parcel) = UpsellItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UpsellItem>(size)
    }
}
