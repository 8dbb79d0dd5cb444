/*
 * Groups four injected repositories and managers with no logic of its own; LoadComboDetailsLambda
 * reads menu, schedule, cafe id and fulfillment date through them.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import javax.inject.Inject

class ComboUseCase @Inject constructor(
    val menuModel: OrderMenuRepository,
    val schedulesAndQuantityRulesModel: OrderScheduleRepository,
    val currentCafeModel: CafeSelectionManager,
    val cartModel: OrderCartManager)
