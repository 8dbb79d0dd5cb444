package callbacks

import com.telneto.bread.common.models.Cart
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Refreshes the cart once the server has answered the removal of a donation, whether it was
 * removed or not, so the cart shows what the server holds.
 */
class DeleteDonationCallback(private val refreshCart: () -> Unit) : Callback<Cart> {
    override fun onResponse(call: Call<Cart>, response: Response<Cart>) = refreshCart()

    override fun onFailure(call: Call<Cart>, t: Throwable) = refreshCart()
}
