/*
 * CartRow for an empty state: title, description, optional drawable resource id and a single
 * Action.
 */
package app.cart.ui

import androidx.annotation.DrawableRes
import com.telneto.bread.common.extensions.StringResource

data class EmptyCart(
    val title: StringResource,
    val description: StringResource,
    @DrawableRes val iconResId: Int?,
    val action: Action,
) : CartRow
