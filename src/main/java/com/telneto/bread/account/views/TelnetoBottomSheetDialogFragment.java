package com.telneto.bread.account.views;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.shared.core.platform.di.App;
import app.di2.AppComponent;
import app.shared.core.services.analytics.Analytics;

import javax.inject.Inject;

/**
 * Base bottom sheet dialog fragment that handles cross-cutting concerns
 * for all bottom sheets, such as screen tracking.
 */
public class TelnetoBottomSheetDialogFragment extends BottomSheetDialogFragment {

	@Inject public Analytics tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracker is read from the app component rather than left to field injection.
		tracker = ((AppComponent) App.component).analyticsProvider.get();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Set again here so the tracker is assigned even if the dialog is built before onCreate
		// runs.
		tracker = ((AppComponent) App.component).analyticsProvider.get();
		return new BottomSheetDialog(getContext(), getTheme());
	}

	@Override
	public void onResume() {
		// The screen is reported under the concrete subclass's simple name.
		super.onResume();
		tracker.trackScreen(getClass()!= null ? getClass().getSimpleName() : null, null);
	}
}
