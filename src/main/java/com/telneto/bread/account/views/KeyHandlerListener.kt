/*
 * Passes key events from one of three kinds of view holder, chosen by the identifier, to the
 * action that kind needs. The SignUpFragment submits sign-up on Enter, and the TelnetoCartButton
 * opens the cart on Enter. The StripeEditText updates its a flag on each key-down and may call c's
 * e().
 */
package com.telneto.bread.account.views

import android.view.KeyEvent
import android.view.View

import com.telneto.bread.common.views.cartButton.TelnetoCartButton
import com.stripe.android.view.StripeEditText

class KeyHandlerListener(
    private val viewHolder: Any,
    private val identifier: Int,
) : View.OnKeyListener {
    /**
     * The identifier fixes the type of viewHolder: 0 is SignUpFragment, 1 is TelnetoCartButton, and
     * anything else is StripeEditText. A mismatch throws ClassCastException.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (identifier) {
            0 -> {
                // Only this branch consumes an event, and only an Enter key-down; the matching
                // key-up and all other keys return false.
                return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    (viewHolder as SignUpFragment).submitSignUp()
                    true
                } else {
                    false
                }
            }

            1 -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    (viewHolder as TelnetoCartButton).openCart()
                }
            }

            else -> {
                // a is reassigned on every key-down, so it is true only while the latest key
                // pressed was Delete; c's e() then runs only if the text is already empty and c is
                // not null.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    (viewHolder as StripeEditText).a =
                        keyCode == KeyEvent.KEYCODE_DEL
                    if ((viewHolder).a && viewHolder.length() == 0) {
                        (viewHolder).c?.e()
                    }
                }
            }
        }
        // Branches 1 and else always end here, so the view's default key handling still runs after
        // their work.
        return false
    }
}
