// Stand-in for Stripe's CardInputWidget (payments-core): the one-line card form. Only the members the app's code
// calls; a(…) is the compiled accessor its field watchers use to clear the error icon.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The one-line card form. */
public class CardInputWidget extends LinearLayout {
    private boolean shouldShowErrorIcon;
    /** The connected account the card is collected for; null for the platform itself. */
    public String z;
    /** Whether the card-brand choice is offered (set from the widget's view model). */
    public boolean brandChoiceEligible;

    public CardInputWidget(Context context) {
        super(context);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A field of [widget] changed: its error icon goes away. */
    public static void a(CardInputWidget widget) {
        widget.shouldShowErrorIcon = false;
    }

    public boolean getShouldShowErrorIcon() {
        return shouldShowErrorIcon;
    }
}
