package androidx.compose.foundation.text.selection

import androidx.compose.animation.core.r0_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.Action
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.features.cart.CartViewModel
import com.telneto.bread.features.cart.composables.QuantitySelectorData

/**
 * The cart's success callback after a quantity change (kind 3, the one kind the cart uses): the
 * order-updated snackbar offers to undo a change the guest made (the undo itself, r0_2 kind 5, puts
 * the set's old quantity back programmatically, so it offers no undo of its own), and the cart is
 * refreshed.
 */
class a_2(
    private val viewModel: CartViewModel,
    private val programmatic: Boolean,
    private val quantitySelectorData: QuantitySelectorData,
    private val cartItemSet: CartItemSet,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (!programmatic) {
            val undo = r0_2(5, p1, quantitySelectorData, cartItemSet, viewModel)
            CartViewModel.showOrderUpdatedSnackbar(Action(StringResource(R.string.undo)) { undo() })
        }
        viewModel.refreshCart()
    }
}
