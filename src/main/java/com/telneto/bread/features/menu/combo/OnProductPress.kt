/*
 * Carries the pressed product grid item as a combo side effect.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.productgrid.ProductGridItem

data class OnProductPress(val product: ProductGridItem) : ComboSideEffect
