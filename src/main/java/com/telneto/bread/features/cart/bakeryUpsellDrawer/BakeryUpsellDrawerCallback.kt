package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.features.menu.MenuAction
import com.telneto.bread.features.menu.ProductCardAddComboEvent
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import kotlinx.coroutines.flow.update

// Handles list and menu updates for the view model; [kind] selects which update is handled
class BakeryUpsellDrawerCallback(val viewModel: BakeryUpsellViewModel, val kind: Int) : Function1<Any?, Unit> {

    /**
     * The casts are unchecked. Kind 0 expects the feast offer's List<ProductGridItem>?, kind 1 expects
     * List<ProductGridItem>?, and any other kind expects a MenuAction. A null list is treated as
     * empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val upsellViewModel: BakeryUpsellViewModel = this.viewModel

                val cartProducts = (p1 as List<ProductGridItem>?) ?: listOf<ProductGridItem>()

                // cartItems is set twice. The final value is only the filtered list.
                upsellViewModel.cartItems = cartProducts
                // Keep only products that still have quantity left to add.
                val addableCartProducts = cartProducts.filter { product ->
                    val quantityRulesHelper = upsellViewModel.quantityLimitCalculator
                    val shouldTrackRemaining = product.placardId

                    val canAddToCart =
                        quantityRulesHelper.getRemainingQuantity(shouldTrackRemaining).let {
                            // Products with zero or negative remaining quantity are dropped.
                            it > 0
                        }
                    return@filter canAddToCart
                }.toMutableList()
                upsellViewModel.cartItems = addableCartProducts
            }

            1 -> {
                val up: BakeryUpsellViewModel = this.viewModel

                val grid = (p1 as List<ProductGridItem>?) ?: listOf<ProductGridItem>()

                up.upsellProducts = grid
                val filteredProducts = grid.filter { product ->
                    val quantityRulesHelper = up.quantityLimitCalculator
                    val shouldTrackRemaining = product.placardId

                    val canAddToCart = quantityRulesHelper.getRemainingQuantity(shouldTrackRemaining).let {
                        it > 0
                    }
                    return@filter canAddToCart
                }.toMutableList()
                up.upsellProducts = filteredProducts
                // Only grid updates reach uiState. Cart updates change cartItems alone.
                up.uiState.update { state ->
                    state.copy(items = up.upsellProducts)
                }
            }

            else -> {
                // A non-MenuAction here throws, and any action other than a combo pick (the
                // controller's ProductCardAddComboEvent, which opens the product) is ignored.
                val index = p1 as MenuAction
                when (index) {
                    is ProductCardAddComboEvent -> {
                        val item = index.gridItem
                        viewModel.productGridController.openProductDetails(item)
                    }

                    else -> {}
                }
            }
        }
    }
}
