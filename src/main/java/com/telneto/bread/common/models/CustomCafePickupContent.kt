/*
 * Maps a cafe's pickup image key and text to a database row and to JSON fields, and passes it
 * between Android components as a Parcel. The Parcel holds imageKey, text and id in that order,
 * but not the cafe link, so an unparceled copy gets a new Cafe().
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "customCafePickupContent")
data class CustomCafePickupContent(
    @SerializedName("pickupImageKey") @DatabaseField(columnName = IMAGE_KEY_COLUMN) var imageKey: String? = null,
    @SerializedName("pickupText") @DatabaseField(columnName = TEXT_COLUMN) var text: String? = null
): Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null string reads back as an
     * empty one, so a null imageKey returns as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ){
        id = parcel.readLong()
    }

    @SerializedName("id")
    @DatabaseField(generatedId = true)
    var id: Long = 0

    /**
     * Stored as a foreign key in CAFE_OBJECT_ID, which the table requires to be non-null.
     */
    @SerializedName("cafe") @DatabaseField(columnName = CAFE_OBJECT_ID, foreign = true, canBeNull = false)
    var cafe: Cafe = Cafe()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageKey)
        parcel.writeString(text)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomCafePickupContent> {
        override fun createFromParcel(parcel: Parcel): CustomCafePickupContent {
            return CustomCafePickupContent(parcel)
        }

        override fun newArray(size: Int): Array<CustomCafePickupContent?> {
            return arrayOfNulls(size)
        }
    }
}
