// Stand-in for Stripe's CvcEditText (payments-core): the card's security code field. Only the members the app's
// code calls: o is the card brand the field checks the code against, c(…) the compiled accessor of the code typed.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.stripe.android.model.CardBrand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The security code field. */
public class CvcEditText extends StripeEditText {
    /** The code typed, as the field holds it: b is its digits. */
    public static final class UnvalidatedCvc {
        public final String b;

        UnvalidatedCvc(String digits) {
            b = digits;
        }
    }

    /** The card's brand, which says how long its code is. */
    public CardBrand o = CardBrand.Unknown;
    private Function0<Unit> completionCallback = () -> Unit.INSTANCE;

    public CvcEditText(Context context) {
        super(context);
    }

    public CvcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The digits typed into [field]. */
    public static UnvalidatedCvc c(CvcEditText field) {
        return new UnvalidatedCvc(field.getFieldText$payments_core_release().replaceAll("\\D", ""));
    }

    /** Run once the code has all its digits. */
    public Function0<Unit> getCompletionCallback$payments_core_release() {
        return completionCallback;
    }

    public void setCompletionCallback$payments_core_release(Function0<Unit> callback) {
        completionCallback = callback;
    }
}
