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

    private int minLength = 5;

    /** The fewest digits an account number of the chosen bank has. */
    public int getMinLength() { return minLength; }

    public void setMinLength(int minLength) { this.minLength = minLength; }

    /** The digits typed (minLength to nine), or null while there are too few or too many or other characters. */
    public String getAccountNumber() {
        String digits = getFieldText$payments_core_release().trim();
        return digits.matches("\\d{" + minLength + ",9}") ? digits : null;
    }
}
