/*
 * A ConstraintLayout card that inflates the card_upcoming_charges layout into itself and runs
 * initView on it, whichever constructor is used. Data holds a title, call-to-action text and a
 * list of renewals. CardListener is the callback for the card's action. ChargesAdapter turns each
 * renewal into one item_upcoming_charge row that shows its date and total.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.shared.core.adapters.ListAdapter
import com.telneto.bread.R
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.views.TelnetoTextView
import ui.extensions.views.common.initView

class UpcomingChargesCard : ConstraintLayout {

    var listener: CardListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Because this card is passed as the root, the layout is attached to it and inflate
        // returns the card itself, so initView runs on the whole card.
        ViewGroup.inflate(getContext(), R.layout.card_upcoming_charges, this).initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewGroup.inflate(getContext(), R.layout.card_upcoming_charges, this).initView()
    }

    constructor(context: Context) : super(context) {
        ViewGroup.inflate(getContext(), R.layout.card_upcoming_charges, this).initView()
    }

    data class Data(
            val title: String?,
            val ctaText: String?,
            val charges: List<Subscription.Renewal>
    )

    interface CardListener {
        fun onCardAction()
    }

    /**
     * The list is handed straight to ListAdapter. layoutRes gives the row layout that bindItem
     * fills in.
     */
    class ChargesAdapter(val charges: MutableList<Subscription.Renewal>) : ListAdapter<Subscription.Renewal>(charges) {
        override fun layoutRes(): Int {
            return R.layout.item_upcoming_charge
        }

        override fun bindItem(view: View, data: Subscription.Renewal) {
            view.findViewById<TelnetoTextView>(R.id.date)
                    .setText(data.getFormattedRenewalDate())
            view.findViewById<TelnetoTextView>(R.id.amount)
                    .setText(data.getFormattedTotal())
        }
    }
}
