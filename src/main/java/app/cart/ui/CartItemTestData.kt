/*
 * Optional calorie, side and customization texts, each null unless given.
 */
package app.cart.ui

import androidx.compose.ui.text.AnnotatedString as PriceText

data class CartItemTestData(
    val caloriesText: String? = null,
    val sideText: PriceText? = null,
    val customizationsText: PriceText? = null,
)
