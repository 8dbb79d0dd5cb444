package com.telneto.bread.common.composables.layout

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * Data class containing information needed to display a dialog.
 *
 * @property showDialog indicating whether the dialog should be displayed or not
 * @property titleData indicating the title of the [DialogData] if needed
 * @property bodyData StringResource list indicating the body message of the dialog,
 * default should be at least one [StringResource]
 * @property positiveButtonTextData StringResource indicating the text data for the "positive" button if needed,
 * it should be a string resource, default should be set to empty
 * @property negativeButtonTextData StringResource indicating the text data for the "negative" button if needed
 * it should be a string resource, default should be set to empty
 * @property onPositiveClick lambda indicating what should happen after user clicks the "positive" button, default should be set to empty
 * lambda
 * @property onNegativeClick lambda indicating what should happen after user clicks the "negative" button, default should be set to empty
 * lambda
 * @property onOutsideClick lambda indicating what should happen after user clicks outside of the dialog, default should be set to
 * empty lambda
 * */
data class DialogData(
    val showDialog: Boolean = true,
    val titleData: StringResource = StringResource(R.string.empty_string),
    val bodyData: List<StringResource> = listOf(StringResource(R.string.empty_string)),
    val positiveButtonTextData: StringResource = StringResource(R.string.empty_string),
    val negativeButtonTextData: StringResource = StringResource(R.string.empty_string),
    val onPositiveClick: () -> Unit = {},
    val onNegativeClick: () -> Unit = {},
    val onOutsideClick: () -> Unit = {}
) {
    // EMPTY_INDEX points at the first entry of a list such as bodyData, whose default holds
    // exactly one placeholder resource.
    companion object {
        /**
         * Index 0 exists for a defaulted instance. A caller that passes an empty bodyData list has
         * no element at this index.
         */
        const val EMPTY_INDEX = 0
    }
}
