// Stand-in for Stripe's PostalCodeEditText (payments-core): the postal code field of the card forms.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

/** The postal code field. */
public class PostalCodeEditText extends StripeEditText {
    public PostalCodeEditText(Context context) {
        super(context);
    }

    public PostalCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
