package app.actions

import app.cart2.CartViewModel
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.views.EGiftCardSelectionActivity

/** A tap chosen by [kind]: kind 11 is the cart's eGift card upsell ([target] a CartViewModel), which opens the gift card screen. */
class ActionLambda(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> (target as CartViewModel).cartEventListener(Navigate(NavigationData(EGiftCardSelectionActivity::class.java)))
            else -> Unit
        }
    }
}
