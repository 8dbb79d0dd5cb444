/*
 * Callable for the reorder carousel that opens NewRecentsAndFavoritesActivity through the carousel
 * view model's navigator.
 */
package com.telneto.bread.features.home.reordercarousel

import com.telneto.bread.features.recentsandfavorites.NewRecentsAndFavoritesActivity

class NavigateToRecentOrdersReference(private val viewModel: ReorderCarouselViewModel) :
    (() -> Unit) {
    override fun invoke() {
        viewModel.navigator.navigateToClass(NewRecentsAndFavoritesActivity::class.java)
    }
}
