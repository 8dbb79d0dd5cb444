package drawer

import android.content.Context
import app.cart.utils.CartHelper
import com.telneto.bread.order.CartModel
import com.telneto.bread.views.CheckoutBottomSheetFragment
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The checkout sheet's tip row: the options offered (the configured percentages of the subtotal,
 * or dollar amounts below the cutoff), the selected one and the tip put on the cart.
 */
class CheckoutPresenter(val fragment: CheckoutBottomSheetFragment) {

    /** The tip chosen so far; a null amount means none was chosen. */
    class TipState(var tipAmount: BigDecimal? = null)

    val tipState = TipState(CartHelper.getTip(fragment.cartModel).takeIf { CartHelper.hasTip(fragment.cartModel) })
    var selectedTipOption: Int? = null
    private var options: List<BigDecimal> = listOf()

    val cartModel: CartModel
        get() = fragment.cartModel

    fun tipOptions(): List<BigDecimal> {
        if (options.isEmpty()) {
            val tipping = fragment.globalConfig.tippingData ?: return options
            val subtotal = CartHelper.getSubTotalBeforeSavings(cartModel)
            options = if (subtotal < BigDecimal(tipping.cutoff ?: 0)) {
                tipping.dollarValues.orEmpty().map { BigDecimal(it).setScale(2) }
            } else {
                tipping.percentValues.orEmpty().map {
                    subtotal.multiply(BigDecimal(it)).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)
                }
            }
        }
        return options
    }

    /** The selected option's index, null while nothing is selected. */
    fun tipSelection(): Int? = selectedTipOption

    fun hasTip(): Boolean = tipState.tipAmount?.let { it.signum() > 0 } == true

    fun selectTip(amount: BigDecimal) {
        tipState.tipAmount = amount
        selectedTipOption = tipOptions().indexOfFirst { it.compareTo(amount) == 0 }.takeIf { it >= 0 }
        CartHelper.updateTip(cartModel, amount, null)
    }

    /** Rebuilds the options for the cart as it is now, keeping the chosen amount. */
    fun updateTipOptions(context: Context) {
        options = listOf()
        tipOptions()
        selectedTipOption = tipState.tipAmount?.let { amount ->
            options.indexOfFirst { it.compareTo(amount) == 0 }.takeIf { it >= 0 }
        }
    }
}
