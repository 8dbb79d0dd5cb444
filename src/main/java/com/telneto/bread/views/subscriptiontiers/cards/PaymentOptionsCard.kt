/*
 * Inflates the payment options card layout into itself and carries a PaymentListener slot and an
 * id-keyed child view lookup. The nested Data holds what the card describes: a title, a
 * description, the payment cards and the preselected payment method. Data is not read inside this
 * class, so a caller fills the views it finds through getChildView.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.shared.core.data.payments.PaymentMethod
import app.shared.core.payment.PaymentListener
import com.telneto.bread.R
import com.telneto.bread.common.models.PaymentCard
import java.util.HashMap
import ui.common.view.extensions.setUpInflatedView

class PaymentOptionsCard : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    init {
        inflate(context, R.layout.card_payment_options, this).setUpInflatedView()
    }

    /**
     * Null until a host assigns it.
     */
    var listener: PaymentListener? = null

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id, caching the result.
    fun getChildView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resourceId]
        // On a miss the lookup result is stored, so a found view comes back from the map on the
        // second call with the same id.
        if (view == null) {
            view = findViewById<View>(resourceId)
            viewCache!![resourceId] = view
        }
        return view
    }

    /**
     * defaultPaymentMethod falls back to CREDIT_CARD when omitted, yet null can still be passed
     * explicitly. paymentCards is the only non-null field and may be empty.
     */
    data class Data(
        val title: String?,
        val description: String?,
        val paymentCards: List<PaymentCard>,
        val defaultPaymentMethod: PaymentMethod? = PaymentMethod.CREDIT_CARD,
    )
}
