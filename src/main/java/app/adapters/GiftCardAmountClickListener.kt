/*
 * Handles a tap on a gift card amount. Fixed amounts are checked against the view model and either
 * rejected with a dialog or stored as the selection. The "other" amount skips the check and
 * signals the loading event instead.
 */
package app.adapters

import android.view.View
import app.click.SingleClickListener
import com.telneto.bread.R
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.network.models.EGiftCardCatalog
import java.math.BigDecimal

/**
 * Provides action to be performed on single click.
 * Use [SingleClickListener]
 *
 */
class GiftCardAmountClickListener(val amount: EGiftCardCatalog.GiftCardAmount, val adapter: GiftCardAmountAdapter, val vh: EmptyViewHolder) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        // Only fixed amounts are checked; an "other" amount never shows the invalid-amount dialog.
        if (!amount.isOtherAmount && !adapter.viewModel.canAddAmount(BigDecimal(amount.amount))) {
            // The dialog is built from the row's context, so it belongs to the screen hosting the
            // list.
            val dialog = ConfirmationDialog(vh.itemView.context)
            dialog.showMessage(
                true,
                dialog.context.getString(R.string.invalid_amount),
                dialog.context.getString(R.string.invalid_amount_message),
                dialog.context.getString(R.string.okay),
                null
            )
        } else {
            adapter.viewModel.run {
                if (amount.isOtherAmount) {
                    // An "other" amount sets no selection here; it only sets the loading event to
                    // true.
                    loadingEvent.value = true
                } else {
                    setSelectedAmount(BigDecimal(amount.amount))
                }
            }
        }
    }
}
