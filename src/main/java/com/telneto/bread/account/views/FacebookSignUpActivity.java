/*
 * Runs the Facebook sign-up flow: on a first creation it builds a FacebookSignUpFragment from
 * intent extras (email visibility, default email, first and last name) and adds it to the content
 * frame. After recreation it relies on the fragments the fragment manager restores. A back press
 * animates the whole content view down only when one of three sign-up fragments is visible; super
 * is never called, so otherwise the press does nothing. The spinner follows the visibility carried
 * by each ItemCount delivered to the annotated handler.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telneto.bread.R;
import com.telneto.bread.common.views.AppProcessingView;

import app.events2.ItemCount;
import d.f.a.b.b;

public class FacebookSignUpActivity extends BaseAccountActivity {

	public AppProcessingView processingView;

	@Override
	public void onBackPressed() {
		// Each lookup uses the class's simple name as its tag; a fragment that is not found gives
		// null, which the checks below skip.
		Fragment facebookSignUpFragment = (FacebookSignUpFragment) fragmentManager.findFragmentByTag(FacebookSignUpFragment.class.getSimpleName());
		Fragment postSignUpFragment = (PostSignUpFragment) fragmentManager.findFragmentByTag(PostSignUpFragment.class.getSimpleName());
		Fragment addressAndBirthdayFragment = (AddressAndBirthdayFragment) fragmentManager.findFragmentByTag(AddressAndBirthdayFragment.class.getSimpleName());
		if (facebookSignUpFragment != null && facebookSignUpFragment.isVisible()) {
			animateViewExitDown(findViewById(android.R.id.content));
		}
		else if (postSignUpFragment != null && postSignUpFragment.isVisible()) {
			animateViewExitDown(findViewById(android.R.id.content));
		}
		else if (addressAndBirthdayFragment != null && addressAndBirthdayFragment.isVisible()) {
			animateViewExitDown(findViewById(android.R.id.content));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generic_without_cart);
		processingView = findViewById(R.id.view_app_processing);
		// Only on a first creation, because on recreation the fragment manager restores the
		// existing fragment and adding another would stack a second copy.
		if (savedInstanceState == null) {
			FacebookSignUpFragment fragment = new FacebookSignUpFragment();
			// SHOW_EMAIL falls back to false when the extra is absent; the three string extras are
			// null when missing.
			fragment.emailEnabled = getIntent().getBooleanExtra("SHOW_EMAIL", false);
			fragment.defaultEmail = getIntent().getStringExtra("EMAIL");
			fragment.firstName = getIntent().getStringExtra("first_name");
			fragment.lastName = getIntent().getStringExtra("last_name");
			FragmentUtils.addFragment(fragmentManager, fragment, R.id.content_frame, false);
		}
	}

	/**
	 * Shows or hides the spinner to match each ItemCount.
	 */
	@b
	public void onProgressSpinnerEvent(ItemCount progressSpinnerEvent) {
		updateSpinnerVisibility(progressSpinnerEvent.isVisible());
	}
}
