package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.models.Placard
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

/**
 * Gives the placard loaders the repository through menuModel.
 */
class MenuUseCases @Inject constructor(
    val menuModel: OrderMenuRepository,
    findPlacardsFromOptSetIdsUseCase: MenuModelUseCase,) {

    /** The placards of these ids in the current menu, in id order; ids without one are dropped. */
    suspend fun loadPlacardsForIds(placardIds: List<Long>): List<Placard> =
        coroutineScope { with(LoadPlacardsForIds(placardIds, this@MenuUseCases)) { invoke() } }

    /** The placards of these option sets, in their order; option sets without one are dropped. */
    suspend fun loadPlacardsForOptSetIds(optSetIds: List<Long>): List<Placard> =
        coroutineScope { with(LoadPlacardsForOptSetIds(optSetIds, this@MenuUseCases)) { invoke() } }
}
