package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import theme.AppColors

/**
 * A carousel's row in compiled form (item scope, index, composer, flags), by [kind]: 3 a picker
 * wheel's row — the padded entry at the index, the centred one ([centerItemIndex]) in the accent
 * colour.
 */
class CarouselItemContent(
    private val kind: Int,
    private val items: List<*>,
    private val centerItemIndex: State<*>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            3 -> Text(
                text = items[index]?.toString().orEmpty(),
                color = if (centerItemIndex.value == index) AppColors.accentColor else AppColors.textPrimary
            )
            else -> throw IllegalStateException("CarouselItemContent kind $kind")
        }
    }
}
