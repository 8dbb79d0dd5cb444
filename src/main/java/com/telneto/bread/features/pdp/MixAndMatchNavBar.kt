package com.telneto.bread.features.pdp

import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.p

/**
 * The mix-and-match nav bar on the product page: the saved selections in the bar's row, whose tap
 * goes back ([onBackClick]); the favourites and cart taps are the bar's other destinations.
 */
@Composable
fun MixAndMatchNavBar(
    savedSelections: List<Any?>? = null,
    onViewFavoritesClick: () -> Unit,
    onBackClick: () -> Unit,
    onOrderCartClick: () -> Unit
) {
    p(savedSelections ?: emptyList(), onBackClick)
}
