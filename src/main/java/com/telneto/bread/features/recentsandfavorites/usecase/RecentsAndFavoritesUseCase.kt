/*
 * Collects the cafe, menu, order history, pricing, favorites and menu-loading dependencies into
 * one injected object that the recents and favorites loader reads from.
 */
package com.telneto.bread.features.recentsandfavorites.usecase

import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesLoader as RecentsAndFavoritesFactory
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.MenuLoader
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.usecase.PastOrdersUseCase
import javax.inject.Inject

class RecentsAndFavoritesUseCase @Inject constructor(
    val currentCafeModel: CafeSelectionManager,
    val menuModel: OrderMenuRepository,
    val orderHistoryUseCase: PastOrdersUseCase,
    val dynamicPricingModel: DynamicPricing,
    val factory: RecentsAndFavoritesFactory,
    val fetchFavoritesUseCase: GetFavoriteCartItemsUseCase,
    val cafeMenuRepository: MenuLoader,
)
