package com.telneto.bread.features.pdp

/** Extras of the side, beverage and additions pickers the product page opens. */
const val KEY_CURRENT_OPTSET_PRODUCT_ID_ARR = "KEY_CURRENT_OPTSET_PRODUCT_ID_ARR"
const val KEY_CURRENT_SELECTED_OPTSET_ID_ARR = "KEY_CURRENT_SELECTED_OPTSET_ID_ARR"
const val IS_SIDE = "IS_SIDE"
const val REQUEST_CODE = "REQUEST_CODE"
const val ADDITIONS_REQUEST_ID = "ADDITIONS_REQUEST_ID"

/**
 * A request to open a picker: the opt set ids to choose from, the action that asked (a
 * [CheckPickerIsSelected] carries the current choice) and the request code of the result.
 */
class PickerEvent(
    val currentOpSetItemIdArr: LongArray?,
    val placardAction: Any?,
    val sidePickerRequestCode: Int
)

/** The picker's current choice: whether it picks a side, and the ids already selected. */
class CheckPickerIsSelected(val isSide: Boolean, val currentSelectedAdditions: LongArray?)
