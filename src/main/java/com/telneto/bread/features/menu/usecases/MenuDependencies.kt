/*
 * Holds three collaborators, an OrderMenuRepository, a MenuCategoryProcessor and an ImageLoader,
 * which are supplied together by constructor injection.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.views.menu.helpers.MenuCategoryProcessor
import javax.inject.Inject

class MenuDependencies @Inject constructor(
    val menuModel: OrderMenuRepository,
    val categoriesSortingHelper: MenuCategoryProcessor,
    val imageLoader: ImageLoader
)
