/*
 * Builds the product grid's lazy list on a LazyListScope, adding rows in a fixed order: an
 * optional hero card, an empty-state spacer, one row per product, then a footer. Each product row
 * is drawn by ProductGridItemsContent, which receives the view state, every press callback, the
 * coroutine scope, the shared realIndex state and the scroll state.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import productgrid.ProductGridViewState

class LazyColumnContent(
	val viewState: ProductGridViewState,
	val onHeroPress: OnHeroPressRef,
	val onItemPress: OnProductPressRef,
	val onDetailsPress: AddItemToCartRef,
	val onFavoritePress: CustomizeCtaPressRef,
	val onQuantityChange: AddMealToCartRef,
	val onCustomizePress: ComboConversionCtaPressReference,
	val onAddToCartPress: RedeemOfferCtaPressReference,
	val onBackPress: TrackMerchCardCtaTapReference,
	val coroutine: CoroutineScope,
	val realIndex: MutableState<Int>,
	val scrollState: LazyListState
): (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
		viewState.hero?.let { hero ->
			scope.item {
				ProductGridHeroCard(
					hero = hero,
					onPress = onHeroPress
				)
			}
		}

		// This depends on whether any item has detail, not on whether the list is empty. So the
		// spacer can appear above product rows when none of them has detail.
		if(!viewState.hasAnyItemWithDetail()){
			scope.item(content = ProductGridComposables.emptyStateContent)
		}

		scope.items(
			count = viewState.items.size,
			itemContent = { index -> ProductGridItemsContent(
				listState = viewState,
				itemActions = onItemPress,
				cardActions = onDetailsPress,
				badgeActions = onFavoritePress,
				offerActions = onQuantityChange,
				comboConversionCta = onCustomizePress,
				redeemOfferCta = onAddToCartPress,
				trackMerchCardCta = onBackPress,
				coroutineScope = coroutine,
				realIndex = realIndex,
				scrollState = scrollState
			).invoke(this, index, currentComposer, 0) }
		)

		// The footer is skipped when there are no products, even if the hero card shows.
		if(viewState.items.isNotEmpty()) {
			scope.item {
				ProductGridFooter(viewState = viewState)
			}
		}
	}

}
