package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.utils.CardUtils

/** The checkout sheet's list of the cards paying for the order: each card and the amount it pays. */
class PaymentCardAdapter(private val context: Context, private val cardUtils: CardUtils) : BaseAdapter() {
    val cards: ArrayList<PaymentCard> = ArrayList()

    override fun getCount(): Int = cards.size

    override fun getItem(position: Int): PaymentCard = cards[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? TextView ?: TextView(context)
        row.text = cardUtils.describe(cards[position])
        return row
    }
}
