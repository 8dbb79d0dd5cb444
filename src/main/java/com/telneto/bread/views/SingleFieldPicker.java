package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.AccessibilityAnnouncer;
import com.telneto.bread.common.utils.TelnetoNumberPicker;
import app.di2.DaggerAppComponent;

import javax.inject.Inject;

/**
 * Bottom sheet built around a single number picker, inflated from bottom_drawer_single_picker.
 */
public class SingleFieldPicker extends BottomSheetDialogFragment {
	@Inject
	public AccessibilityAnnouncer accessibilityAnnouncer;   // TODO: Why is this here but never used?

	/** The labels to choose from, set by the host before the sheet is shown. */
	public String[] values;

	/** Told the label of each value the user turns the picker to. */
	public Listener listener;

	/** Receives the picked label. */
	public interface Listener {
		void onValuePicked(String value);
	}


	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
		// The announcer comes straight from the app component rather than through injection.
		accessibilityAnnouncer = appComponent.createContextUtils();
	}

	@Nullable
	@Override
	public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
	                         @Nullable final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(R.layout.bottom_drawer_single_picker, container, false);
		// This replaces the default event population. Events from the root view carry only the
		// type_picker string, and neither the host nor its children add their own text.
		view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public boolean dispatchPopulateAccessibilityEvent(
					View host, AccessibilityEvent event) {
				event.getText().add(getResources().getString(R.string.type_picker));
				return true;
			}
		});

		final AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);


		final TelnetoNumberPicker mpb_number_picker = (TelnetoNumberPicker) view.findViewById(R.id.mpb_number_picker);
		// The picker's lowest value is 0.
		mpb_number_picker.setMinValue(0);
		// One row per label; the picker's value is the index of the label shown.
		mpb_number_picker.setMaxValue(values.length - 1);
		mpb_number_picker.setDisplayedValues(values);
		mpb_number_picker.setOnValueChangedListener((picker, oldValue, newValue) -> {
			if (listener != null) {
				listener.onValuePicked(values[newValue]);
			}
		});
		return view;
	}
}
