package com.telneto.bread.order.model

import androidx.annotation.StringRes
import com.telneto.bread.R

/**
 * How an order reaches the guest, as the special-instructions screen words it: the description
 * (with an allergy note where the café shows allergens) and the input's hint.
 */
enum class FulfillmentType(
    @StringRes val descriptionText: Int,
    @StringRes val allergenDescriptionText: Int,
    @StringRes val hintText: Int
) {
    DELIVERY(
        R.string.instructions_delivery_description,
        R.string.instructions_delivery_allergen_description,
        R.string.delivery_instructions_hint
    ),
    CURBSIDE(
        R.string.instructions_curbside_description,
        R.string.instructions_curbside_allergen_description,
        R.string.instructions_curbside_hint
    ),
    OTHER(
        R.string.instructions_other_description,
        R.string.instructions_other_allergen_description,
        R.string.add_special_instructions
    )
}
