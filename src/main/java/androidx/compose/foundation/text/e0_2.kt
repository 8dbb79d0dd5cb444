package androidx.compose.foundation.text

import com.telneto.bread.common.models.Address
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewModel
import com.telneto.bread.features.cafesearch.screens.cafesearch.OnAddressSelect
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel
import com.telneto.bread.views.mixandmatch.MixAndMatchState
import com.telneto.bread.views.mixandmatch.ProductCards

/**
 * A row's tap in the list item content of BakeryUpsellCarouselLambda; [kind] picks the row: 1 an
 * address suggestion (sends it to café search), 2 a recommended product on the retired placard
 * (opens its customization), 3 a Mix and Match category tab (scrolls to it), 4 a Mix and Match
 * product card (opens the product).
 */
class e0_2(private val kind: Int, private val target: Any?, private val value: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as CafeSearchViewModel).handle(OnAddressSelect(value as Address))
            2 -> (target as RetiredPlacardViewModel).onCustomizeProduct(value as ProductGridItem)
            3 -> (target as ProductCards).onCategoryTabTap((value as ProductGridCategory).id)
            else -> {
                val product = value as ProductGridItem
                (target as MixAndMatchState).productCardsState.onProductPress(product.placardId, product.name, product.isSelected)
            }
        }
    }
}
