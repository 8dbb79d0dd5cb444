/*
 * Exposes placard lookup by id as a suspending repository extension.
 */
package com.telneto.bread.common.extensions

import com.telneto.bread.common.models.Placard
import com.telneto.bread.order.OrderMenuRepository

suspend fun OrderMenuRepository.getPlacard(id: Long): Placard? = findPlacard(id)
