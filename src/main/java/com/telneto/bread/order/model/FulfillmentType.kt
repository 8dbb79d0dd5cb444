package com.telneto.bread.order.model

import androidx.annotation.StringRes
import com.telneto.bread.R

/**
 * How an order reaches the guest, as the special-instructions screen words it: the description
 * (with an allergy note where the café shows allergens), the input's hint, the label over filled
 * input, the message for empty input and the app bar's title.
 */
enum class FulfillmentType(
    @StringRes val descriptionText: Int,
    @StringRes val allergenDescriptionText: Int,
    @StringRes val hintText: Int,
    @StringRes val errorHintText: Int,
    @StringRes val errorText: Int,
    @StringRes val appbarHeaderText: Int
) {
    DELIVERY(
        R.string.instructions_delivery_description,
        R.string.instructions_delivery_allergen_description,
        R.string.delivery_instructions_hint,
        R.string.delivery_instructions_hint,
        R.string.please_add_instructions,
        R.string.instructions_delivery_header
    ),
    CURBSIDE(
        R.string.instructions_curbside_description,
        R.string.instructions_curbside_allergen_description,
        R.string.instructions_curbside_hint,
        R.string.instructions_curbside_hint,
        R.string.instructions_curbside_error,
        R.string.instructions_curbside_header
    ),
    OTHER(
        R.string.instructions_other_description,
        R.string.instructions_other_allergen_description,
        R.string.add_special_instructions,
        R.string.add_special_instructions,
        R.string.instructions_other_error,
        R.string.instructions_other_header
    )
}
