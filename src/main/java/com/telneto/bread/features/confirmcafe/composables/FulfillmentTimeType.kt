package com.telneto.bread.features.confirmcafe.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * When an order is to be ready: as soon as possible or at a later time the guest picks. Each entry
 * holds the selection and the sub text of its row on the confirm cafe screen, so every screen that
 * shows the row reads the same state.
 */
enum class FulfillmentTimeType(val icon: Int, val titleData: StringResource, subText: StringResource) {
    ASAP(R.drawable.cafe_icon, StringResource(R.string.asap), StringResource(R.string.asap_subtext, "")),
    LATER(R.drawable.cafe_icon, StringResource(R.string.later), StringResource(R.string.later_subtext)),
    NONE(R.drawable.empty, StringResource(R.string.empty), StringResource(R.string.empty));

    val selected: MutableState<Boolean> = mutableStateOf(false)

    val subTextData: MutableState<StringResource> = mutableStateOf(subText)

    fun setSubtextData(data: StringResource): FulfillmentTimeType {
        subTextData.value = data
        return this
    }
}
