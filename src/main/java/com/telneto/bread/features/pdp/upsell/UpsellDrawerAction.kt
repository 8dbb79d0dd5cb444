/*
 * Callable action that the upsell drawer view model holds, selected by an integer id. Id 0 opens
 * the cart screen. Every other id sends a loading event and reads the host's upsell items and
 * feature flag. It then builds a PdpUpsellData and stores it in the host's selectedItemState, or
 * stores null when there are no upsell items. The title may be filled from a template using the
 * lowest matching price from the current dynamic pricing rules.
 */
package com.telneto.bread.features.pdp.upsell

import android.support.v4.media.session.a_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.OfferItem
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.home.HomeClickHandler as Provider2
import com.telneto.bread.order.DynamicPricing
import java.math.BigDecimal

/**
 * actionId is fixed at construction, so one instance always takes the same branch each time it is
 * invoked.
 */
class UpsellDrawerAction(private val host: UpsellDrawerViewModel, private val actionId: Int) :
    () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                host.navigationChannel.navigateToClass(CartActivity::class.java)
            }

            else -> {
                // The loading event goes out before the drawer data is computed, so observers see
                // it even when the result is null.
                host.eventChannel.send(UpsellLoading.INSTANCE)

                val upsellItems = host.upsellItems

                // An empty upsell list skips all flag and pricing work and yields null.
                val selectedItems = if (upsellItems.isNotEmpty()) {
                    val helper = host.upsellDrawerDisplayHelper
                    val drawerFlag = helper.upsellDrawerFeatureFlag

                    var title = ""
                    // Without a feature flag, the title, subtext and see-all CTA text all fall
                    // back to orEmpty() and no image is built.
                    if (drawerFlag != null) {
                        title = drawerFlag.title.orEmpty()
                        val titleWithAmount = drawerFlag.titleWithAmount
                        if (titleWithAmount != null) {
                            // Lowest price among the eligible offers and items that match the given products
                            val discount = helper.upsellDrawerState.value?.toSet()?.let { ids ->
                                val offerPrices = DynamicPricing.currentRules?.eligibleOffers?.asSequence()
                                    ?.flatMap(Provider2<List<OfferItem>>(24))?.map(Provider2<Pair<Long?, BigDecimal?>>(25)) ?: emptySequence()
                                // Missing rules or items give an empty list, so only offer prices
                                // may be considered.
                                val pricedItems = DynamicPricing.currentRules?.items ?: emptyList()
                                (offerPrices + pricedItems.asSequence().map(Provider2<Pair<Long?, BigDecimal?>>(26)))
                                    .filter { it.first in ids }
                                    .mapNotNull(Provider2<BigDecimal?>(27))
                                    .minOrNull()
                                    ?.let { a_2.l(it.toInt(), "\$") }
                            } ?: ""

                            // With no matching price, the plain title is kept rather than a
                            // template with an unfilled placeholder.
                            if (discount.isNotEmpty()) {
                                // Fill the "{{ n }}" placeholders of the title template
                                title = titleWithAmount
                                // The map holds only index 1, so only "{{ 1 }}" is replaced, e.g.
                                // "Save {{ 1 }}" with discount d becomes "Save d"; any other
                                // placeholders stay as they are.
                                for ((index, value) in mapOf(1 to discount)) {
                                    title = title.replace("{{ $index }}", value)
                                }
                            }
                        }
                    }

                    val seeAllCartImageData = drawerFlag?.seeAllImage.orEmpty()

                    // The URI combines the flag's seeAllImage, the image loader's static
                    // merchandising base and a ".png" suffix, and a placeholder drawable serves as
                    // the fallback.
                    val imageData = if (seeAllCartImageData.isNotEmpty()) AsyncImageData(
                        uri = ImageLoader.buildUri(
                            drawerFlag?.seeAllImage.orEmpty(),
                            host.imageLoader.staticMerchandisingUri,
                            ".png"
                        ),
                        contentDescription = drawerFlag?.seeAllAdaText.orEmpty(),
                        fallbackResId = R.drawable.ic_placeholder_category_listing_category
                    ) else null

                    PdpUpsellData(
                        title = title,
                        subtext = drawerFlag?.subtext.orEmpty(),
                        onAddItemEnd = host.onCartChanged,
                        items = upsellItems,
                        onDismissDrawer = DismissCtaPressFunction(host),
                        seeAllImageData = imageData,
                        onSeeAllItemsTap = SeeAllCtaPressFunction(host),
                        seeAllCtaText = drawerFlag?.seeAllCTAText.orEmpty()
                    )
                } else null

                // Writing null here tells observers there is nothing to show in the drawer.
                host.selectedItemState.value = selectedItems
            }
        }
    }
}
