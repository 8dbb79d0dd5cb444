// Stand-in for Stripe's StripeEditText (payments-core): a text field of Stripe's card and bank forms that can show
// its entry as wrong. Only the members the app's code calls.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A form field whose entry can be marked as wrong. */
public class StripeEditText extends EditText {
    /** Told when delete is pressed in the empty field (the form moves back to the previous one). */
    public interface DeleteEmptyListener {
        void e();
    }

    private boolean shouldShowError;
    /** Whether the last key pressed was delete. */
    public boolean a;
    /** Told when delete is pressed while the field is empty. */
    public DeleteEmptyListener c;

    public StripeEditText(Context context) {
        super(context);
    }

    public StripeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the entry is shown as wrong. */
    public boolean getShouldShowError() {
        return shouldShowError;
    }

    public void setShouldShowError(boolean shouldShowError) {
        this.shouldShowError = shouldShowError;
    }

    /** The text typed, as the form reads it. */
    public String getFieldText$payments_core_release() {
        return getText() == null ? "" : getText().toString();
    }
}
