package com.telneto.bread.views.mixandmatch

import androidx.compose.ui.graphics.Color
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.menu.ProductCardStyle
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import flags.FeatureFlags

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
            if (productGridItem.placardId == cartItem.itemId) {
                val item = viewModel.getMenuModel().getPlacard(cartItem.itemId)
                // If the menu has no placard for this id, the grid item is left as it was.
                if (item != null) {
                    val tagMapping = viewModel.productTagsHelper.findPlacardTagMapping(com.adobe.marketing.mobile.internal.util.h_2.Q(item))
                    val cardStyle = tagMapping?.let { viewModel.productTagsHelper.buildCardStyleColors(it) }
                        ?: ProductCardStyle()
                    // Without a cart, both prices are empty strings, and those blanks still reach
                    // the price line and the accessibility text.
                    val after = if (viewModel.getCartModel().hasCart()) com.adobe.marketing.mobile.internal.util.g_2.S(cartItem.totalPriceAfterSavings) else ""
                    val before = if (viewModel.getCartModel().hasCart()) com.adobe.marketing.mobile.internal.util.g_2.S(cartItem.totalPriceBeforeSavings) else ""
                    // With the flag off, productBadge becomes null even for the matching item.
                    val priceLine = if (FeatureFlags.FLAG_MIX_AND_MATCH) {
                        viewModel.priceFormattingHelper.buildPriceLine(
                            priceAfterSavings = after,
                            priceBeforeSavings = before,
                            label = "",
                            calories = cartItem.calories.toInt().toString(),
                            strikethroughColor = Color(cardStyle.strikeThroughPriceColor),
                            boldedColor = Color(cardStyle.boldedPriceColor)
                        )
                    } else null
                    productGridItem.copy(
                        productBadge = priceLine,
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
        // The category is copied with the new items list rather than changed in place.
        return category.copy(items = items)
    }
}
