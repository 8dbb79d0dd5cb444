package com.telneto.bread.features.cart.composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.w_2
import actions.ButtonAction
import cartitem.RemoveAction
import com.telneto.bread.common.extensions.StringResource

/**
 * The cart item composables of CartItemComposables.kt in the compiled form their compiled callers use: a
 * modifier that may be null, then the composer and flags, which the Compose stand-in does not need.
 */
object CartItemComposables {

    @JvmStatic
    fun PriceRow(
        showQuantity: Boolean,
        quantity: Number,
        price: StringResource,
        discountedPrice: AnnotatedString?,
        onQuantityClick: (() -> Unit)?,
        removeAction: RemoveAction?,
        size: String?,
        id: String,
        priceContentDescription: StringResource?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = com.telneto.bread.features.cart.composables.PriceRow(
        showQuantity, quantity, price, discountedPrice, onQuantityClick, removeAction, size ?: "", id, priceContentDescription
    )

    @JvmStatic
    fun QuantityControl(quantity: Number, onClick: (() -> Unit)?, id: String, composer: Composer?, changed: Int) =
        com.telneto.bread.features.cart.composables.QuantityControl(quantity, onClick, id)

    @JvmStatic
    fun ActionButton(modifier: w_2?, text: StringResource, onClick: (Any?, Any?) -> Unit, composer: Composer?, changed: Int) =
        com.telneto.bread.features.cart.composables.ActionButton(modifier as? Modifier ?: Modifier, text, onClick)

    @JvmStatic
    fun ActionButtonWithCallback(modifier: w_2?, text: StringResource, onClick: ButtonAction, composer: Composer?, changed: Int) =
        com.telneto.bread.features.cart.composables.ActionButtonWithCallback(modifier as? Modifier ?: Modifier, text, onClick)
}
