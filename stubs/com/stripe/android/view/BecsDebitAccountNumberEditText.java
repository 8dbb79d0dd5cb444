// Stand-in for Stripe's BecsDebitAccountNumberEditText (payments-core): the account number field of the BECS debit
// form.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

/** The account number field. */
public class BecsDebitAccountNumberEditText extends StripeEditText {
    public BecsDebitAccountNumberEditText(Context context) {
        super(context);
    }

    public BecsDebitAccountNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The digits typed (five to nine), or null while there are too few or too many or other characters. */
    public String getAccountNumber() {
        String digits = getFieldText$payments_core_release().trim();
        return digits.matches("\\d{5,9}") ? digits : null;
    }
}
