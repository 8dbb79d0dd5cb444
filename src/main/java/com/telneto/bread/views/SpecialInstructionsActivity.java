/*
 * Hosts SpecialInstructionsFragment and passes it the SPECIAL_INSTRUCTIONS_BUNDLE extra from the
 * launching Intent as its arguments. Back presses slide the instructions layout out to the right.
 * The activity is on the event bus only while resumed, so progress events toggle the spinner only
 * then.
 */
package com.telneto.bread.views;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import app.events2.ItemCount;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.utils.EnforcerProvider;

import eventbus.Subscribe;

public class SpecialInstructionsActivity extends BaseOmniActivity {

	@Override
	public final void onCreate( final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_generic_without_cart);

		getOnBackPressedDispatcher().addCallback(
				this,
				new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						animateViewExitRight(
								findViewById(R.id.layout_special_instructions));
					}
				});


		// On recreation the fragment manager restores the existing fragment, so adding one here
		// would stack a duplicate.
		if (savedInstanceState == null) {
			final Fragment fragment = new SpecialInstructionsFragment();
			fragment.setArguments(
					getIntent().getBundleExtra("SPECIAL_INSTRUCTIONS_BUNDLE"));
			fragmentTransactionHelper.replaceFragment(
					getSupportFragmentManager(),
					fragment, false);
		}
	}

	/*
		 * Progress Spinner Event
		 */
	@Subscribe
	public void onProgressSpinnerEvent(final ItemCount progressEvent) {
		updateSpinnerVisibility(progressEvent.hasItems());
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Paired with unregister in onPause, so no events arrive while paused.
		EnforcerProvider.getInstance().register(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		EnforcerProvider.getInstance().unregister(this);
	}
}
