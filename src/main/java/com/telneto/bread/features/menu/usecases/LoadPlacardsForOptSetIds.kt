/*
 * Fetches each option set's placard concurrently for the current cafe and returns them in input
 * order.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.models.Placard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadPlacardsForOptSetIds(private val optSetIds: List<Long>, private val menuUseCases: MenuUseCases) {
    suspend operator fun CoroutineScope.invoke(): List<Placard> {
        return optSetIds.map { optSetId ->
            async {
                with(menuUseCases.menuModel) {
                    // An option set that is not found, or one that has no placard, yields null,
                    // and filterNotNull then drops it.
                    repository.findOptSet(cafeIdProvider.currentCafeId, optSetId)?.placard
                }
            }
        }.awaitAll().filterNotNull()
    }
}
