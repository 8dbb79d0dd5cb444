/*
 * Base class for bottom sheets that reports each resume as a screen view under the runtime
 * subclass's simple name. The tracker is fetched from the app-wide component in both onCreate and
 * onCreateDialog, so it is set before onResume uses it. onCreateDialog builds a plain
 * BottomSheetDialog with the fragment's theme.
 */
package com.telneto.bread.account.views;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import analytics2.AnalyticsTracker;
import analytics2.ScreenSource;
import app.injection.AppGlobals;

import javax.inject.Inject;

/**
 * Base bottom sheet dialog fragment that handles cross-cutting concerns
 * for all bottom sheets, such as screen tracking.
 */
public class TelnetoBottomSheetDialogFragment extends BottomSheetDialogFragment {

	@Inject public AnalyticsTracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = AppGlobals.component.analyticsProvider.get();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		tracker = AppGlobals.component.analyticsProvider.get();
		return new BottomSheetDialog(getContext(), getTheme());
	}

	@Override
	public void onResume() {
		super.onResume();
		// getClass() returns the concrete subclass, so SignUpBottomSheetDialogFragment reports its
		// own name, not this base class's.
		tracker.trackScreen(getClass()!= null ? getClass().getSimpleName() : null, null, new ScreenSource.Undefined());
	}
}
