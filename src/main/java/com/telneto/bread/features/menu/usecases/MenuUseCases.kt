package com.telneto.bread.features.menu.usecases

import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

/**
 * Gives the placard loaders the repository through menuModel.
 */
class MenuUseCases @Inject constructor(
    val menuModel: OrderMenuRepository,
    findPlacardsFromOptSetIdsUseCase: MenuModelUseCase,) {
}
