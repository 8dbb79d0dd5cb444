// Stand-in for Stripe's BecsDebitWidget (payments-core): the BECS direct debit form (name, e-mail, BSB, account
// number). Only the members the app's code calls; its fields sit under the shrunk names of the form's view binding.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The BECS direct debit form. */
public class BecsDebitWidget extends LinearLayout {
    /** The form's fields: b the account number, d the BSB, e the BSB's layout (its helper text), f the e-mail, i the name. */
    public static final class ViewBinding {
        public final BecsDebitAccountNumberEditText b;
        public final BecsDebitBsbEditText d;
        public final com.google.android.material.textfield.TextInputLayout e;
        public final EmailEditText f;
        public final StripeEditText i;

        ViewBinding(Context context) {
            b = new BecsDebitAccountNumberEditText(context);
            d = new BecsDebitBsbEditText(context);
            e = new com.google.android.material.textfield.TextInputLayout(context);
            e.addView(d);
            f = new EmailEditText(context);
            i = new StripeEditText(context);
        }
    }

    private final ViewBinding viewBinding;
    private l_2 validParamsCallback;

    public BecsDebitWidget(Context context) {
        this(context, null);
    }

    public BecsDebitWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewBinding = new ViewBinding(context);
        addView(viewBinding.i);
        addView(viewBinding.f);
        addView(viewBinding.e);
        addView(viewBinding.b);
    }

    public ViewBinding getViewBinding$payments_core_release() {
        return viewBinding;
    }

    public ViewBinding getViewBinding() {
        return viewBinding;
    }

    public l_2 getValidParamsCallback() {
        return validParamsCallback;
    }

    public void setValidParamsCallback(l_2 callback) {
        validParamsCallback = callback;
    }
}
