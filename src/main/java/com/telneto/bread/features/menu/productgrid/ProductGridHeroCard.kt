package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.menu.productcard.HeroCard
import productgrid.ProductGridViewState

/** The category's featured product at the top of the grid: a [HeroCard] of [hero]; a tap hands it to [onPress]. */
@Composable
fun ProductGridHeroCard(hero: ProductGridItem, onPress: (ProductGridItem) -> Unit) {
    HeroCard(
        imageData = hero.imageData,
        title = hero.name,
        contentDescription = hero.contentDescription,
        description = hero.description,
        descriptionContentDescription = hero.discountedPriceAdaText,
        descriptionTwo = hero.secondaryDescription,
        showIcon = hero.isSubscriptionEligible,
        modifier = Modifier.clickable { onPress(hero) }
    )
}

/** The grid's closing disclaimers (nutrition, own cup, the category's, sugar), drawn by the shared lambda's kind 18. */
@Composable
fun ProductGridFooter(viewState: ProductGridViewState) {
    androidx.compose.foundation.text.contextmenu.internal.m_2(viewState, 18).invoke(null, currentComposer, 0)
}
