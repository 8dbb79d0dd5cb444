/*
 * Binds a list of what's-next card data to a RecyclerView with a single view type. Each holder
 * wraps a new OrderStatusPromoCard, and binding gives the card its data and makes the view model
 * its action listener.
 */
package com.telneto.bread.views.orderconfirmation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class WhatsNextAdapter(
    val listener: OrderConfirmationViewModel,
) : RecyclerView.Adapter<OrderConfirmationViewHolder>() {
    var items: List<WhatsNextCard.WhatsNextCardData>

    init {
        items = emptyList<WhatsNextCard.WhatsNextCardData>()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OrderConfirmationViewHolder, position: Int) {
        // getOrNull leaves the card untouched, rather than throwing, when position falls outside
        // items.
        val data: WhatsNextCard.WhatsNextCardData? = items.getOrNull(position)
        if (data != null) {
            // This cast relies on onCreateViewHolder always creating an OrderStatusPromoCard.
            val card: OrderStatusPromoCard = holder.itemView as OrderStatusPromoCard
            card.setData(data)
            // 0 is View.VISIBLE.
            card.setVisibility(0)
            card.actionListener = listener
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderConfirmationViewHolder {
        return OrderConfirmationViewHolder(OrderStatusPromoCard(parent.context))
    }
}
