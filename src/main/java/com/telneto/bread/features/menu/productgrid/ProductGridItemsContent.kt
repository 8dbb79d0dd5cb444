/*
 * Renders one row of the product grid's lazy list for a given index. When any item has detail,
 * every row uses CategoryItem. Otherwise the first row gets g_2.j with the carousel data, the
 * content card value, the redeem callback and a ProductGridCallback3 that tracks a merch card tap,
 * and later rows get the same call with those arguments null. Each branch sits between composer.W
 * with its own key and composer.N.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import categorycard.CategoryItem
import com.stripe.android.camera.framework.util.g_2
import productgrid.ProductGridViewState
import kotlinx.coroutines.CoroutineScope

class ProductGridItemsContent(val listState: ProductGridViewState, val itemActions: OnProductPressRef, val cardActions: AddItemToCartRef, val badgeActions: CustomizeCtaPressRef, val offerActions: AddMealToCartRef, val comboConversionCta: ComboConversionCtaPressReference, val redeemOfferCta: RedeemOfferCtaPressReference, val trackMerchCardCta: TrackMerchCardCtaTapReference, val coroutineScope: CoroutineScope, val realIndex: MutableState<Int>, val scrollState: LazyListState) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Composer change flags: the item is skipped when its index is unchanged and skipping is allowed
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.j(index)) 32 else 16) else changed
        if ((dirty and 0x2d1) != 144 || !composer.w()) {
            val item = listState.items[index]
            // Position of the sub-category the item's merch card points to, or -1
            val merchCardActionIndex = listState.items.indexOfFirst {
                val merchCard = item.merchCardData
                merchCard != null && it.id == merchCard.destinationSubCategoryId
            }
            // This check is tested before the index, so when it holds even row 0 gets no carousel
            // or content card.
            val hasAnyItemWithDetail = listState.hasAnyItemWithDetail()
            if (hasAnyItemWithDetail) {
                composer.W(-737580425)
                CategoryItem(item, this.itemActions, this.cardActions, this.badgeActions, this.offerActions)
                composer.N()
            } else if (index == 0) {
                composer.W(-737157306)
                val brazeLtoContentCardData = listState.brazeLtoContentCardData.value
                g_2.j(item, listState.carouselData, this.itemActions, this.cardActions, this.badgeActions, this.comboConversionCta, brazeLtoContentCardData, this.redeemOfferCta, ProductGridCallback3(this.trackMerchCardCta, merchCardActionIndex, this.coroutineScope, this.realIndex, this.scrollState), composer, 2097224, 0)
                composer.N()
            } else {
                composer.W(-736346842)
                g_2.j(item, null, this.itemActions, this.cardActions, this.badgeActions, this.comboConversionCta, null, null, null, composer, 8, 450)
                composer.N()
            }
        } else {
            composer.D()
        }
    }
}
