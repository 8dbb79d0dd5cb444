/*
 * Builds product cards for the upsell drawer from the feast offer's item ids. The ids are turned
 * into one category of placards, which the cart repository filters against schedule and stockout.
 * Each placard that survives becomes a ProductGridItem with an image, price text and calories.
 * When a discount applies, the card shows the discounted price next to the struck-through regular
 * price and carries matching spoken text. Otherwise it shows only the base display price.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.ui.typography.ColorParser
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask
import com.telneto.bread.order.model.PotentialPriceCalculator

class BakeryUpsellItemsLoader(private val viewModel: BakeryUpsellViewModel) {
    suspend operator fun invoke(): List<ProductGridItem> {
        // A missing offer or item list gives an empty id list, and items without an id are
        // skipped.
        val eligibleItems = viewModel.feastOffer?.items?.mapNotNull {
            it.itemId
        } ?: emptyList()

        val feastCategory = PlacardFromOptSetIdsTask(eligibleItems, "").call()

        // Only the first filtered category is read, so if filtering drops the category the drawer
        // gets an empty list.
        return viewModel.cartSummaryRepository
            .filterAvailableCategories(listOf(feastCategory), viewModel.cartSummaryRepository.scheduleAndStockout, true)
            .firstOrNull()?.displayableItems?.map { displayableItem ->
            val placard = displayableItem as Placard
            // The default option set supplies the item id for the discount lookup, the prices and
            // the calorie count.
            val optSet = placard.defaultOptSet

            val imageUrl = viewModel.imageLoader.buildMenuImageUri(
                placard.imageKeyForPlacardList,
                viewModel.imageLoader.productUri,
                ".png"
            )
            val imageData = AsyncImageData(
                imageUrl,
                "",
                R.drawable.ic_loading_placeholder_product,
                "product_image"
            )

            // A null result means no discount, so formattedPrice and originalPrice stay null and
            // the card falls back to the base price.
            val discountedPrice = viewModel.potentialPriceCalculator.getDiscountedItemPrice(optSet.itemId)
            val basePrice = PotentialPriceCalculator().getOptSetDisplayPrice(optSet)
            val formattedBasePrice = viewModel.moneyFormatter.formatWithDollar(basePrice)
            var formattedPrice: AnnotatedString? = null
            var originalPrice: StringResource? = null
            discountedPrice?.let {
                // The struck-through value is the option set's raw price, not the display price
                // computed from the same option set above.
                val itemPrice = optSet.price
                // Discounted price followed by the struck-through regular price
                formattedPrice = buildAnnotatedString {
                    withStyle(SpanStyle(color = ColorParser.discountedPriceColor, textDecoration = TextDecoration.None)) {
                        append(viewModel.moneyFormatter.formatWithDollar(discountedPrice))
                    }
                    append("  ")
                    withStyle(SpanStyle(color = ColorParser.originalPriceColor, textDecoration = TextDecoration.LineThrough)) {
                        append(viewModel.moneyFormatter.formatWithDollar(itemPrice))
                    }
                }
                // The spoken text holds both prices, regular first and discounted second.
                originalPrice = StringResource(
                    R.string.dpe_ada_text_discounted_cart_item,
                    viewModel.moneyFormatter.formatWithDollar(optSet.price),
                    viewModel.moneyFormatter.formatWithDollar(discountedPrice)
                )
            }

            // The drawer's card: adding goes through the drawer's own add callback.
            ProductGridItem(
                name = placard.displayName,
                description = formattedPrice ?: AnnotatedString(formattedBasePrice),
                secondaryDescription = StringResource(
                    R.string.customize_item_cals,
                    optSet.getCalories().toInt()
                ),
                imageData = imageData,
                placardId = placard.placardId,
                discountedPriceAdaText = originalPrice,
            )
        } ?: emptyList()
    }
}
