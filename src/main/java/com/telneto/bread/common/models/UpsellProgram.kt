/*
 * Carries an upsell program's name, item limit, see-all category id, image key and optional item
 * list, and copies it into and out of an Android Parcel. The CREATOR reads values in the exact
 * order writeToParcel writes them, so a field added to one side must be added to the other at the
 * same position.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class UpsellProgram(
    var name: String? = null,
    val maxItemsToAdd : Long = 0,
    val seeAllCategoryId: String?,
    var imageKey: String? = null,
    val upsellItems: List<UpsellItem>? = null
): Parcelable {
    /**
     * Exact, case-sensitive match, so any other name or a null name gives false.
     */
    val isBeverage: Boolean
        get() = name == "Beverage Upsell"
    val isCoffee: Boolean
        get() = name == "Coffee Upsell"

    companion object CREATOR : Parcelable.Creator<UpsellProgram> {
        override fun createFromParcel(parcel: Parcel): UpsellProgram {
            return UpsellProgram(
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    // A zero flag restores a null list; otherwise the next int is the count, so
                    // flag 1 and count 2 read two items.
                    if (readInt() == 0) null
                    else ArrayList<UpsellItem>().apply {
                        repeat(readInt()) { add(UpsellItem.CREATOR.createFromParcel(parcel)) }
                    }
                })
        }
        override fun newArray(size: Int): Array<UpsellProgram?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(maxItemsToAdd)
        dest.writeString(seeAllCategoryId)
        dest.writeString(imageKey)
        dest.apply {
            if (upsellItems == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(upsellItems!!.size)
                upsellItems!!.forEach { it.writeToParcel(this, flags) }
            }
        }
    }
}
