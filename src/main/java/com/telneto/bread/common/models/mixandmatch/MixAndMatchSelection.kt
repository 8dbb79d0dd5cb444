/*
 * Carries one mix-and-match pick, with its id, image, state and optional cart item, through a
 * Parcel. writeToParcel and createFromParcel must keep the same field order: id, image, state
 * name, cart item.
 */
package com.telneto.bread.common.models.mixandmatch

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.CartItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class MixAndMatchSelection(
    val id: Long,
    val imageData: AsyncImageData,
    val state: State,
    val cartItem: CartItem? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(imageData, flags)
        // State is stored by name, so valueOf throws on a name that no constant has.
        dest.writeString(state.name)
        dest.writeParcelable(cartItem, flags)
    }

    companion object CREATOR : Parcelable.Creator<MixAndMatchSelection> {
        override fun createFromParcel(source: Parcel): MixAndMatchSelection {
            // The class's loader lets readParcelable find the nested types; a null image or state
            // string throws at !!.
            val loader = MixAndMatchSelection::class.java.classLoader
            return MixAndMatchSelection(
                source.readLong(),
                source.readParcelable<AsyncImageData>(loader)!!,
                State.valueOf(source.readString()!!),
                source.readParcelable<CartItem>(loader)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MixAndMatchSelection>(size)
    }

    enum class State {
        SELECTED, UNKNOWN, OPTIONAL
    }
}
