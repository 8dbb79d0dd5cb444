/*
 * Add-button description: starting label, optional animated label, icon defaulting to
 * plus_add_item_light, and a callback receiving a type string.
 */
package app.cart.ui

import androidx.annotation.DrawableRes
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

data class CarouselUpsellAction(
    val initialText: StringResource,
    val animatedText: StringResource?,
    @DrawableRes val icon: Int = R.drawable.plus_add_item_light,
    val onClick: (type: String) -> Unit,
)
