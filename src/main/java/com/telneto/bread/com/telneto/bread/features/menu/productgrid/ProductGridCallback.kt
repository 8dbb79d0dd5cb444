package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cart
import com.telneto.bread.features.menu.ClearMenuSearch
import kotlinx.coroutines.launch

// Cart success (kind 0), error (kind 1) and upsell (any other kind) callbacks of ProductGridViewModel
class ProductGridCallback(
    private val owner: ProductGridViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    // kotlin.jvm.functions.Function1
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Cart
                // Each added item gets applyRewardThen with a kind-1 ProductGridAction, which
                // sends RefreshMenu; the selection is cleared only after the loop.
                owner.coroutineScope.launch {
                    owner.addedItems.forEach { item -> owner.orderRepository.applyRewardThen(item, ProductGridAction(owner, 1)) }
                    owner.clearSelection(false)
                }
            }
            1 -> {
                // The cast throws if the error branch receives anything other than a
                // TelnetoException.
                p1 as TelnetoException
                SnackbarManager.showMessage()
                owner.clearSelection(true)
            }
            else -> {
                // A null or empty upsell list sends nothing; only a non-empty list clears the menu
                // search.
                val upsell = p1 as List<*>?
                if (upsell?.isNotEmpty() == true) {
                    owner.eventChannel.send(ClearMenuSearch.INSTANCE)
                }
            }
        }
    }
}
