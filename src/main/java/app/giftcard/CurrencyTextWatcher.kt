/*
 * Turns each edit of the amount field into view-model updates. The text is cut to its digits and
 * read as whole dollars. The result is published as a formatted price and checked against the
 * allowed range, and that check sets both the range message and the validity flag.
 */
package app.giftcard

import android.text.Editable
import com.telneto.bread.common.utils.NoOpTextWatcher
import com.telneto.bread.common.utils.PriceFormatter
import kotlin.text.Regex

class CurrencyTextWatcher(
    private val viewModel: GiftCardViewModel
) : NoOpTextWatcher() {
    /**
     * Set for the length of one afterTextChanged call, so a nested call caused by a text change
     * made during it returns at once.
     */
    private var updating: Boolean = false

    override fun afterTextChanged(editable: Editable) {
        if (!updating) {
            updating = true
            if (editable.isNotEmpty()) {
                // Digits are read as whole dollars, as Apply reads the field: "$40" becomes "40",
                // then 40. No digits gives 0.0, which is range-checked but shown as "".
                val buffer = editable.toString().replace(Regex("\\D"), "")
                val number = if (buffer.isNotEmpty()) buffer.toDouble() else 0.0
                val formatted = number.toBigDecimal()
                viewModel.successEvent.value =
                    if (buffer.isNotEmpty()) PriceFormatter.formatPrice(formatted) else ""
                val validAmount = viewModel.isAmountInRange(formatted)
                viewModel.pendingAmount.value =
                    if (validAmount) null else viewModel.getAmountRangeMessage()
                viewModel.navigationRequestEvent.value = validAmount
            } else {
                val validAmount = viewModel.isAmountInRange(0.0.toBigDecimal())
                viewModel.pendingAmount.value =
                    if (validAmount) null else viewModel.getAmountRangeMessage()
                viewModel.navigationRequestEvent.value = validAmount
            }
            updating = false
        }
    }
}
