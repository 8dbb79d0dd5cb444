package com.telneto.bread.order

import app.auth2.CustomizationRepository
import com.telneto.bread.network.repositories.MenuRepository
import javax.inject.Inject

/**
 * The menu model under the name the menu fetch tasks inject it by. It is the app's one
 * [OrderMenuRepository]: the component builds a single MenuModel and hands it out for both names.
 */
open class MenuModel @Inject constructor(
    repository: MenuRepository,
    session: CustomizationRepository,
    cafeIdProvider: CafeSelectionManager,
    menuCache: MenuLoader,
) : OrderMenuRepository(repository, session, cafeIdProvider, menuCache)
