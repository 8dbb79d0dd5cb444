/*
 * A suspending action that records the given source as the view model's entry mode when invoked,
 * with no suspension point itself.
 */
package com.telneto.bread.features.recentsandfavorites.layouts

import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavsSource

class SetLocationEffect(private val viewModel: RecentsAndFavoritesViewModel, private val location: RecentsAndFavsSource) {
    suspend operator fun invoke() {
      viewModel.entryMode = location
    }
}
