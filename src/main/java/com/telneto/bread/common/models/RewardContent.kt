/*
 * Carries one content item of reward, modal and banner copy through an Android Parcel, and the
 * wrapper hands its whole parcel layout to the inner item. The fields are stored by position only,
 * so reading must follow the exact order of writing.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RewardContent(
    val item: ContentItem
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The wrapper adds nothing of its own, so its parcel holds just the item's five strings.
        item.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardContent> = object : Parcelable.Creator<RewardContent> {
            override fun createFromParcel(parcel: Parcel): RewardContent {
                // Reads back the five strings the wrapper wrote, with no tag or length before
                // them.
                return RewardContent(ContentItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<RewardContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ContentItem(
            val rewardSubcopy: String?,
            val modalSubcopy: String?,
            val modalSecondaryCtaText: String?,
            val modalSecondaryCtaUrl: String?,
            val bannerText: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This order is the parcel layout, and a null string is written too and read back as
            // null.
            dest.writeString(rewardSubcopy)
            dest.writeString(modalSubcopy)
            dest.writeString(modalSecondaryCtaText)
            dest.writeString(modalSecondaryCtaUrl)
            dest.writeString(bannerText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContentItem> = object : Parcelable.Creator<ContentItem> {
                override fun createFromParcel(parcel: Parcel): ContentItem {
                    // Arguments are read in constructor order, which must match the write order
                    // above; swapping two would put text in the wrong field.
                    return ContentItem(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ContentItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
