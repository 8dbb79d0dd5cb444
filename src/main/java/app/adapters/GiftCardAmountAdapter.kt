/*
 * Shows gift card amounts as a list and attaches a click listener to each row when it is bound.
 * Callers replace items, and the count and bindings follow that list. Each row is bound into a
 * plain holder inflated from one layout, and the click listener receives the adapter so it can
 * reach the shared view model.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compat.ResourceColors
import app.giftcard.GiftCardViewModel
import com.telneto.bread.R
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.models.EGiftCardCatalog
import java.math.BigDecimal

class GiftCardAmountAdapter(val viewModel: GiftCardViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<EGiftCardCatalog.GiftCardAmount> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only EmptyViewHolder instances come from onCreateViewHolder, so this cast holds for rows
        // made here.
        holder as EmptyViewHolder
        // A position outside the list binds nothing, leaving the row unchanged.
        items.getOrNull(position)?.run {
            with(holder.itemView) {
                background = ResourceColors.getDrawable(context, backgroundId)

                val amountString = if (isOtherAmount) {
                    // An "other" amount of zero shows the plain label; any other value shows the
                    // label filled in with the formatted price.
                    if (amount == 0.0) {
                        context.getString(R.string.other_amount)
                    } else {
                        // The Double goes through its string form, so 25.5 becomes BigDecimal 25.5
                        // rather than a long binary expansion.
                        context.getString(R.string.other_amount_populated, PriceFormatter.formatPriceAuto(BigDecimal(amount.toString())))
                    }
                } else {
                    PriceFormatter.formatWholeDollars(BigDecimal(amount.toString()))
                }
                findViewById<TelnetoTextView>(R.id.amountText)?.text = amountString.toString()

                // A new listener is attached on every bind, carrying this row's amount and holder.
                setOnClickListener(GiftCardAmountClickListener(this@run, this@GiftCardAmountAdapter, holder))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_gift_card_amount, parent, false)
        return EmptyViewHolder(view)
    }
}
