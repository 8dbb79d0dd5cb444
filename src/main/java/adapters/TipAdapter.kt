package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import drawer.CheckoutPresenter
import java.math.BigDecimal

/** The checkout sheet's tip options, one button-like row each; tapping one selects that tip. */
class TipAdapter(
    private val presenter: CheckoutPresenter,
    private val options: List<BigDecimal>
) : RecyclerView.Adapter<TipAdapter.TipHolder>() {

    class TipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        val amount = options[position]
        holder.text.text = "$" + amount.setScale(2).toPlainString()
        holder.text.isSelected = presenter.selectedTipOption == position
        holder.text.setOnClickListener {
            presenter.selectTip(amount)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = options.size
}
