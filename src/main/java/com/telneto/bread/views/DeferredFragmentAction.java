/*
 * Runs one of two deferred UI actions on a fragment, chosen by kind. Kind 0 focuses the tip field
 * of an AddTipFragment and opens the keyboard. Any other kind shows the rate-app dialog from a
 * SurveyThankYouFragment and resets the stored order count; that fragment posts kind 1 after a 900
 * ms delay.
 */
package com.telneto.bread.views;

import app.availability.OrderPromptPreferences;
import com.telneto.bread.BaseOmniFragment;

public final class DeferredFragmentAction implements Runnable {
	public final int kind;
	public final BaseOmniFragment fragment;

	public DeferredFragmentAction( final BaseOmniFragment __fragment,  final int __kind) {
		kind = __kind;
		fragment = __fragment;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				final AddTipFragment frag = ((AddTipFragment) this.fragment);
				frag.tipEditText.requestFocus();
				frag.keyboardHelper.showKeyboard(frag.tipEditText);
				break;
			}

			default: {
				final SurveyThankYouFragment frag = ((SurveyThankYouFragment) this.fragment);

				// The delay means the user may already have left the screen, so nothing is shown
				// or reset unless the fragment is still resumed.
				if (frag.isResumed()) {
					final RateAppCTADialog rateAppCTADialog = new RateAppCTADialog();
					rateAppCTADialog.show(frag.parentFragmentManager, "SurveyThankYouFragment");
					// Reset the order count value in preferences when we show the rating dialog //
					final Integer orderCount = 0;
					// The zero is written as a Gson JSON string, the same form
					// SurveyThankYouFragment parses, so its next check sees 0, which is below 3.
					frag.ratingPreferences.prefs.edit().putString(OrderPromptPreferences.ORDER_COUNT_KEY,
							frag.ratingPreferences.gson.toJson(orderCount)).apply();
				}
			}
		}
	}
}
