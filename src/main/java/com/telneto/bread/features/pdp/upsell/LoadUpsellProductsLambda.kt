/*
 * Turns the view model's upsell product ids into drawer card states on the IO dispatcher. It loads
 * a category from the ids and filters it against current stock and schedule data. It then keeps
 * unique, active placards and gives each one an image, a price line, subscription flags and an Add
 * action bound back to the view model. The ids must already be in upsellProductsState when invoke
 * runs, because that state is read first.
 */
package com.telneto.bread.features.pdp.upsell

import androidx.compose.runtime.mutableStateOf
import app.cart.ui.AddToCartState
import app.cart.ui.DrawerUpsellAction
import app.ui.typography.ColorParser
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import com.telneto.bread.features.menu.productgrid.buildPriceText
import com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUpsellProductsLambda(
    private val viewModel: UpsellDrawerViewModel,
) : suspend () -> List<AddToCartState> {
    override suspend fun invoke(): List<AddToCartState> {
        // Read once on the calling thread before the dispatcher switch, so later changes to the
        // state do not affect this run.
        var productList = viewModel.upsellProductsState.value
        return withContext(Dispatchers.IO) {
            val category = PlacardFromOptSetIdsTask(productList, "").call()
            // Uses the cart summary's stockout data, and falls back to the schedule repository's
            // only when that is null.
            val scheduleAndStockout = viewModel.cartSummaryModel.scheduleAndStockout
                ?: viewModel.schedulesAndQuantityRulesModel.scheduleAndStockout

            // The single category goes in as a one-item list with loose ingredient checks; if
            // filtering drops it, firstOrNull gives null and the whole result is an empty list.
            val filteredCategory: DisplayCategory? = viewModel.cartSummaryModel.filterAvailableCategories(
                subCategories = listOf(category),
                stockout = scheduleAndStockout,
                strictIngredients = false,
            ).firstOrNull()

            (filteredCategory?.displayableItems
                .orEmpty().filterNotNull()
                .filterIsInstance<Placard>()
                .filterNot { it.isRetired }
                .distinctBy { (it as? Placard)?.placardId }).map {
                // The chain above drops nulls, non-placards and retired placards, then keeps the
                // first of any placards that share a placardId, so ids [A, A, B] with B retired
                // yield one card for A; this cast cannot fail after filterIsInstance.
                val placard = it as Placard

                val optSet = placard.defaultOptSet
                val imageData = AsyncImageData(
                    uri = viewModel.imageLoader.buildMenuImageUri(
                        id = placard.imageKeyForPlacardList,
                        uriWithFormatSpecifiers = viewModel.imageLoader.placardListImageRectUri,
                        format = ".jpg",
                    ),
                    contentDescription = "",
                    fallbackResId = R.drawable.ic_loading_placeholder_product,
                    id = "product_image",
                )

                val hasSubscription =
                    viewModel.subscriberPricingHelper.hasSubscriptionForOptSet(optSet)

                // Non-empty only for a subscription item whose opt set the user has no
                // subscription for; every other case gives an empty string.
                val optSetPriceString = if (viewModel.subscriberPricingHelper.isSubscriptionItemId(
                        optSet.itemId,
                    ) && !hasSubscription
                ) {
                    g_2.S(
                        viewModel.subscriberPricingHelper.getOptSetPrice(
                            optSet,
                        ),
                    )
                } else {
                    ""
                }

                val isSubscriptionItem =
                    viewModel.subscriberPricingHelper.isSubscriptionItemId(h_2.Q(placard).itemId)

                // Subscription pricing follows the placard's subscription flag, with fixed
                // strike-through and discount colors and no hero image or less-than prefix.
                val priceText =
                    viewModel.priceFormattingHelper.buildPriceText(
                        item = placard,
                        showHeroImage = false,
                        showSubscriptionPrice = isSubscriptionItem,
                        strikeThroughPriceColor = ColorParser.strikeThroughTextColor.value.toLong(),
                        boldedPriceColor = ColorParser.discountedPriceTextColor.value.toLong(),
                        showLessThan = false,
                    )

                // isEnabled is true when the user has a subscription for the opt set or the price
                // string is non-blank, so a non-subscription item without a subscription is built
                // disabled. Each card gets its own loading state and starts unselected and
                // visible.
                AddToCartState(
                    title = StringResource(placard.displayName),
                    imageData = imageData,
                    discountPrice = priceText,
                    itemDiscount = DrawerUpsellAction(
                        StringResource(R.string.add),
                        StringResource(R.string.added),
                        onClick = SwitchDispatchLambda(
                            18,
                            viewModel,
                            placard,
                        ),
                    ),
                    itemId = placard.placardId,
                    isLoading = mutableStateOf(false),
                    isSelected = false,
                    isEnabled = hasSubscription || optSetPriceString?.isNotBlank() == true,
                    isVisible = true,
                    badgeText = null,
                    shouldShowHighSodiumMessage = CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(
                        viewModel.currentCafeModel.currentCafe,
                        optSet,
                    ),
                    highSugarWarning = h_2.X(
                        viewModel.currentCafeModel.currentCafe,
                        optSet,
                    ),
                    isSubscriptionItem = isSubscriptionItem,
                )
            }
        }
    }
}
