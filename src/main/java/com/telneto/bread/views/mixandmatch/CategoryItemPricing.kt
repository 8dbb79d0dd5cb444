/*
 * Rebuilds one category so that the product matching the cart item shows cart-based prices. Each
 * item is checked against the cart item's id. A match looks up its placard, takes card colours
 * from the placard's tag mapping, and swaps in a price line and an accessibility string. Items
 * that do not match, and a match whose placard is missing, pass through unchanged.
 */
package com.telneto.bread.views.mixandmatch

import androidx.compose.ui.graphics.Color
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.menu.ProductCardStyle
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.network.utils.isMixAndMatchEnabled

/**
 * Applies the cart item's discounted pricing to the matching product of the category.
 */
class CategoryItemPricing(
    private val category: ProductGridCategory,
    private val viewModel: MixAndMatchViewModel,
    private val cartItem: CartItem
) {
    suspend fun load(): ProductGridCategory {
        val items = category.items.map { productGridItem ->
            if (productGridItem is ProductGridItem && productGridItem.placardId == cartItem.itemId) {
                val item = viewModel.menuModel.findPlacard(cartItem.itemId)
                if (item != null) {
                    val tagMapping = viewModel.menuTracker.findPlacardTagMapping(com.adobe.marketing.mobile.internal.util.h_2.Q(item))
                    // Without a tag mapping, a default ProductCardStyle supplies the colours.
                    val cardStyle = tagMapping?.let { viewModel.menuTracker.buildCardStyleColors(it) }
                        ?: ProductCardStyle()
                    // Both price strings stay empty when there is no cart, so the accessibility
                    // text also gets empty prices.
                    val after = if (viewModel.cartModel.hasCart) com.adobe.marketing.mobile.internal.util.g_2.S(cartItem.totalPriceAfterSavings) else ""
                    val before = if (viewModel.cartModel.hasCart) com.adobe.marketing.mobile.internal.util.g_2.S(cartItem.totalPriceBeforeSavings) else ""
                    // With the flag off, the price line (description) becomes null even for the matching item.
                    val priceLine = if (viewModel.globalConfigModel.isMixAndMatchEnabled()) {
                        // Calories are truncated by toInt, so 249.9 shows as 249.
                        PotentialPriceCalculator.buildNutritionLabel(
                            nutritionLabel = after,
                            pointsLabel = before,
                            portion = "",
                            calories = cartItem.calories.toInt().toString(),
                            resetPriceTextColor = Color(cardStyle.strikeThroughPriceColor.toULong()),
                            discountedPriceTextColor = Color(cardStyle.boldedPriceColor.toULong()),
                            isTranslucent = false,
                            isComboOrCustomization = false,
                        )
                    } else null
                    // The accessibility text is set even when the price line is null, with before,
                    // after and a calories suffix as its format arguments.
                    productGridItem.copy(
                        description = priceLine,
                        discountedPriceAdaText = StringResource(
                            R.string.dpe_ada_text_discounted_cart_item_with_calories,
                            before,
                            after,
                            " · ${cartItem.calories.toInt()} calories"
                        )
                    )
                } else productGridItem
            } else productGridItem
        }
        // Returns a copy and leaves the original category unchanged.
        return category.copy(items = items)
    }
}
