package qg

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.order.OrderCartManager
import events.ErrorEvent

/**
 * Ends a cart update (the tip): the updated cart is held by [cartModel] and then [onUpdated] runs;
 * a failure is posted as an error and [onUpdated] does not run.
 */
class UpdateCartCallback(
    private val cartModel: OrderCartManager,
    private val onUpdated: Runnable?
) : RetrofitTaskCallback<Cart> {
    override fun onSuccess(result: Cart?) {
        cartModel.setCart(result)
        onUpdated?.run()
    }

    override fun onException(e: TelnetoException) {
        EnforcerProvider.getInstance().post(ErrorEvent(e))
    }
}
