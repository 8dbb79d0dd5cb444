package com.telneto.bread.views

import android.content.DialogInterface
import com.telneto.bread.common.models.CardPredicate

/** The card-declined modal closed without its button: the declined card is taken off the order. */
class DismissListener(private val fragment: CheckoutBottomSheetFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.checkoutModel.selectedPaymentCards().removeIf(CardPredicate(4))
        fragment.refreshPaymentCards()
    }
}
