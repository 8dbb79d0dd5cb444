/*
 * Hosts the payment section, and each of the three constructors inflates layout_payment_section
 * into this view, so its children exist as soon as construction ends. The nullable listener is the
 * shared hook that the click listener and bind lambda in this package call, so both stay silent
 * until a caller assigns it.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.PaymentCard
import shared.app.core.callbacks.PaymentListener
import app.location.PaymentMethodType as PaymentMethod
import com.telneto.bread.common.models.MarkdownText

class PaymentSectionLayout: ConstraintLayout {
    var listener: PaymentListener? = null

    /**
     * Carries optional title and description text, the card list and an optional default payment
     * method.
     */
    data class Data(
        val title: MarkdownText?,
        val description: MarkdownText?,
        val paymentCards: List<PaymentCard>,
        val defaultPaymentMethod: PaymentMethod?)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):
            super(context, attrs, defStyle) { View.inflate(getContext(), R.layout.layout_payment_section, this) }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_payment_section, this)
    }

    constructor(context: Context): super(context) {
        View.inflate(getContext(), R.layout.layout_payment_section, this)
    }
}
