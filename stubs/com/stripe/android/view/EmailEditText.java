// Stand-in for Stripe's EmailEditText (payments-core): the e-mail field of the bank debit form.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;

/** The e-mail field. */
public class EmailEditText extends StripeEditText {
    public EmailEditText(Context context) {
        super(context);
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The address typed, or null while it isn't an e-mail address. */
    public String getEmail() {
        String text = getFieldText$payments_core_release().trim();
        return Patterns.EMAIL_ADDRESS.matcher(text).matches() ? text : null;
    }
}
