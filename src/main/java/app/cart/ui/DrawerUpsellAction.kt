/*
 * Same labels and default plus icon as CarouselUpsellAction, but clicks go to a
 * SwitchDispatchLambda instead of a callback taking a type string.
 */
package app.cart.ui

import androidx.annotation.DrawableRes
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda

data class DrawerUpsellAction(
    val initialText: StringResource,
    val animatedText: StringResource?,
    @DrawableRes val icon: Int = R.drawable.plus_add_item_light,
    val onClick: SwitchDispatchLambda,
)
