// Stand-in for Stripe's BecsDebitBsbEditText (payments-core): the BSB (bank and branch number) field of the BECS
// debit form.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

/** The six-digit BSB field. */
public class BecsDebitBsbEditText extends StripeEditText {
    /** The companion, as the compiled code takes it. */
    public static final Companion r = new Companion();

    public static final class Companion {}

    public BecsDebitBsbEditText(Context context) {
        super(context);
    }

    public BecsDebitBsbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The BSB's six digits, or null until six are typed (a dash between them is allowed). */
    public String getBsb$payments_core_release() {
        String digits = getFieldText$payments_core_release().replace("-", "").trim();
        return digits.matches("\\d{6}") ? digits : null;
    }
}
