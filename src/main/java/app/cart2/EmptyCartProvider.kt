/*
 * Chooses which empty-cart state to show, if any, from the shared cart manager. The manager and
 * analytics fields are assigned in init. keepOrderingAction is built once after init from this
 * provider and the event reference, and the button of either empty state invokes it. A cart that
 * matches neither case produces null.
 */
package app.cart2

import app.dispatch5.LambdaDispatcher as CartActionDispatcher
import app.cart.ui.Action
import app.cart.ui.EmptyCart
import app.cart.utils.CartHelper
import app.di2.DaggerAppComponent
import analytics2.CartAnalytics
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class EmptyCartProvider(onCartEvent: CartEventReference) {

    @Inject
    lateinit var cartModel: OrderCartManager
    @Inject
    lateinit var customerModel: CartAnalytics

    init {
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        this.cartModel = appComponent.cartModel.get()
        this.customerModel = appComponent.createFlagsUseCase()
    }

    /**
     * Created once and reused by both empty-state buttons.
     */
    val keepOrderingAction = CartActionDispatcher(27, this, onCartEvent)

    fun buildEmptyCartState(): EmptyCart? {
        // A null cart leaves this false, because a null cafeId never equals the constant.
        var showGiftCards = false
        // This cafe id marks a gift card cart
        if (cartModel.cart?.cafeId == 609996L) {
            showGiftCards = true
        }
        // The gift-card state also needs an empty cart. A gift-card cafe cart that still has items
        // matches neither branch and yields null.
        return if (cartModel.isCartEmpty && showGiftCards) {
            EmptyCart(
                StringResource(R.string.empty_gc_cart_header),
                StringResource(R.string.empty_gc_cart_subheader),
                R.drawable.ico_gift_cards,
                Action(StringResource(R.string.keep_ordering)) { keepOrderingAction() }
            )
        } else if (CartHelper.hasOnlyBonusOrEGiftCards(cartModel) && !showGiftCards) {
            // Only reached for carts at other cafes, and depends solely on
            // hasOnlyBonusOrEGiftCards, not on emptiness.
            EmptyCart(
                StringResource(R.string.empty_cart_header),
                StringResource(R.string.empty_cart_subtext),
                R.drawable.rebrand_rpu,
                Action(StringResource(R.string.start_ordering)) { keepOrderingAction() }
            )
        } else {
            null
        }
    }


}
