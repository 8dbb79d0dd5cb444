package com.telneto.bread.common.models.mixandmatch

import android.os.Parcelable
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.CartItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires AsyncImageData, State and CartItem to be parcelable too.
 */
@Parcelize
data class MixAndMatchSelection(
    val id: Long,
    val imageData: AsyncImageData,
    val state: State,
    val cartItem: CartItem? = null
) : Parcelable {

    enum class State {
        SELECTED, UNKNOWN, OPTIONAL
    }
}
