/*
 * Takes an injected menu repository but neither stores it nor has members.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

class MenuModelUseCase @Inject constructor(menuModel: OrderMenuRepository)
