package com.telneto.bread.views

import android.view.View

/**
 * Focus changes of the checkout sheet's fields, by [kind]: 0 the zipcode, 1 the CVV. Leaving a
 * field checks what was typed and shows its hint or error.
 */
class FocusChangeHandler(private val fragment: CheckoutBottomSheetFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> fragment.updateZipcodeHint(!hasFocus)
            else -> fragment.updateCvvHint(!hasFocus)
        }
    }
}
