/*
 * Emits one chosen side on the drawer model's events when launched, so the selection reaches
 * whoever collects them.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

import com.telneto.bread.common.models.SideItem
import kotlinx.coroutines.CoroutineScope

class EmitSideItemCoroutine(private val viewModel: SidesDrawerModel, private val sideItem: SideItem) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = viewModel.events.emit(sideItem)
}
