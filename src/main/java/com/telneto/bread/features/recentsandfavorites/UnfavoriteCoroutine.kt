/*
 * Removes a favorite by id: invoke builds a RemoveFavoriteAction from the view model's favorites
 * use case and runs it on the IO dispatcher, suspending the caller until it finishes.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.features.recentsandfavorites.usecase.RemoveFavoriteAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnfavoriteCoroutine(val viewModel: RecentsAndFavoritesViewModel, val favoriteId: Long) {
    suspend operator fun invoke(): Unit =
        with(this@UnfavoriteCoroutine) {

            // TODO: Handle Errors;
            val unfavoriteUseCase = viewModel.favoritesUseCase
            withContext(Dispatchers.IO) {
                RemoveFavoriteAction(unfavoriteUseCase, favoriteId)()
            }
        }
}
