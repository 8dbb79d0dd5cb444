/*
 * Reports clicks on a view to the payment section's listener, and does nothing while that listener
 * is null.
 */
package com.telneto.bread.views

import android.view.View
import d.a.a.r.i.ClickListener

class PaymentSectionClickListener(private val layout: PaymentSectionLayout):
        ClickListener() {
    override fun onViewClicked(view: View) { layout.listener?.onPaymentSectionClicked() }
}
