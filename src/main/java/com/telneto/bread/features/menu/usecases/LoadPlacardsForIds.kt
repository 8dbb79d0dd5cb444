/*
 * Looks up every placard id concurrently in the menu repository and returns the found placards in
 * input order, dropping ids with no match.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.models.Placard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadPlacardsForIds(private val placardIds: List<Long>,
                                         private val menuUseCases: MenuUseCases) {
    suspend operator fun CoroutineScope.invoke(): List<Placard> {
        // Each lookup runs as a child of the caller's scope, so awaitAll fails if any one of them
        // throws.
        return placardIds.map { placardId ->
            async {
                menuUseCases.menuModel.findPlacard(placardId)
            }
        }.awaitAll().filterNotNull()
    }
}
