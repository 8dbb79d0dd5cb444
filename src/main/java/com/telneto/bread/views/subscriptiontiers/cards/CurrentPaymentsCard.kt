/*
 * Card that lists payment methods vertically. Each constructor inflates card_current_payments,
 * runs ListFormatter.setupView on the result, and then gives the paymentMethodsList RecyclerView a
 * vertical LinearLayoutManager. Callers set the adapter and the PaymentListener afterwards.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R
import base.app.core.payment.PaymentListener
import common.ui.view.helper.ListFormatter
import kotlinx.android.synthetic.main.card_current_payments.view.*

class CurrentPaymentsCard : ConstraintLayout {

    // Starts as null, so code that reports payment events must handle a card with no listener
    // attached.
    var listener: PaymentListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ListFormatter.setupView(inflate(context, R.layout.card_current_payments, this))
        // The synthetic paymentMethodsList accessor finds the view inside the inflated layout, so
        // this line has to run after inflate. Before inflation the lookup would find nothing. The
        // final false keeps items in top-to-bottom order.
        paymentMethodsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ListFormatter.setupView(inflate(context, R.layout.card_current_payments, this))
        paymentMethodsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    constructor(context: Context) : super(context) {
        ListFormatter.setupView(inflate(context, R.layout.card_current_payments, this))
        paymentMethodsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
