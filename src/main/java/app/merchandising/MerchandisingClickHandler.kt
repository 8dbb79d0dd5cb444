package app.merchandising

import app.cart2.CartRowsBuilder
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.views.EGiftCardSelectionActivity

/**
 * A tap on a cart row; [kind] tells which. Kind 10 is an e-gift card row of [owner] (a CartRowsBuilder):
 * the tap opens the gift card screen. [argument] is the row's item set.
 */
class MerchandisingClickHandler(private val kind: Int, private val owner: Any?, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> (owner as CartRowsBuilder).onCartEvent(Navigate(NavigationData(EGiftCardSelectionActivity::class.java)))
            else -> Unit
        }
    }
}
