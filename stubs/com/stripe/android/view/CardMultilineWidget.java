// Stand-in for Stripe's CardMultilineWidget (payments-core): the card form laid out on several lines. Only the
// members the app's code calls.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The card form on several lines. */
public class CardMultilineWidget extends LinearLayout {
    /** The connected account the card is collected for; null for the platform itself. */
    public String u;
    /** Whether the card-brand choice is offered (set from the widget's view model). */
    public boolean brandChoiceEligible;
    private boolean shouldShowErrorIcon;

    public CardMultilineWidget(Context context) {
        super(context);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the form shows its error icon. */
    public boolean getShouldShowErrorIcon$payments_core_release() {
        return shouldShowErrorIcon;
    }

    public void setShouldShowErrorIcon$payments_core_release(boolean shouldShowErrorIcon) {
        this.shouldShowErrorIcon = shouldShowErrorIcon;
    }
}
