// Stand-in for Stripe's BecsDebitMandateAcceptanceTextView (payments-core): the BECS form's mandate text.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text the customer accepts the direct debit mandate by. */
public class BecsDebitMandateAcceptanceTextView extends TextView {
    public BecsDebitMandateAcceptanceTextView(Context context) {
        super(context);
    }

    public BecsDebitMandateAcceptanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
