/*
 * Shows the sides drawer for a combo in the cart, then handles the sides picked there. It looks
 * the combo up twice, preferring the V2 result, and builds a SidesDrawerModel from the combo's
 * sides with the current side preselected. It puts the drawer state into the view model's UI
 * state, sends ToggleDrawer(true) through the dialog manager, and finally collects the drawer's
 * non-null actions with a SideItemChangeCollector, which keeps this call suspended while that flow
 * is collected.
 */
package com.telneto.bread.features.cart

import androidx.lifecycle.z1_2
import com.telneto.bread.common.extensions.findCombo
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerModel
import com.telneto.bread.features.menu.composables.sidesDrawer.ToggleDrawer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

class SelectComboSideLambda(
    private val viewModel: CartViewModel,
    private val comboItem: CartItem,
    private val side: CartItem,
    private val cartItemSet: CartItemSet,
    private val mainItems: List<CartItem>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both lookups always run; each field below takes its value from the first source that is
        // not null.
        val comboItemV2 = viewModel.orderPromoHelper.repository.findComboV2(viewModel.orderPromoHelper.cafeIdProvider.currentCafeId, comboItem.itemId)
        val combo = viewModel.orderPromoHelper.findCombo(comboItem.itemId)
        // Prefer the V2 combo, falling back to the legacy combo
        val comboId = comboItemV2?.comboId ?: combo?.comboId ?: 0L
        val name = comboItemV2?.name ?: combo?.name ?: ""
        val imageKey = comboItemV2?.imgKey ?: combo?.imageKey ?: ""
        // When a V2 combo exists, its sides are used even if empty, and the legacy sides are
        // ignored.
        val coSides = if (comboItemV2 != null) comboItemV2.sides else combo?.sides?.sideItems

        // A null or empty side list ends the call before any UI state changes or drawer toggle.
        if (coSides.isNullOrEmpty()) return

        // selectedSide is the combo side whose itemId equals the cart side's, or null when none
        // matches.
        val sidesState = SidesDrawerModel(
            scope = z1_2.a(viewModel),
            eventChannel = viewModel.dialogManager,
            allergenProvider = ActionCallback(comboItem, 11) as () -> List<String>,
            items = coSides.toList(),
            selectedSide = coSides.firstOrNull { it.itemId == side.itemId },
        )

        viewModel.uiState = (
            viewModel.uiState.copy(
                sidesState = sidesState.buildState(),
            )
        )

        // Sent only after uiState already holds the new sides state.
        viewModel.dialogManager.send(ToggleDrawer(true))

        // Null actions are dropped; each remaining side choice is submitted with this combo's id,
        // name, image key and main items.
        sidesState.actionHandler.filterNotNull().collect(
            SideItemChangeCollector(
                cartItemSet = cartItemSet,
                viewModel = viewModel,
                comboId = comboId,
                name = name,
                imageKey = imageKey,
                mainItems = mainItems,
            ),
        )
    }
}
