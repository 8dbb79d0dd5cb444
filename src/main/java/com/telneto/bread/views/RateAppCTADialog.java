/*
 * Shows a rate-the-app dialog with three buttons. Rate Now opens the store listing and then
 * dismisses. No Thanks records an opt-out and dismisses. Later only dismisses. The opt-out is
 * written as a Gson JSON string into the same preferences that SurveyThankYouFragment reads when
 * it decides whether to prompt again.
 */
package com.telneto.bread.views;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.availability.OrderPromptPreferences;
import app.click.SingleClickListener;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public class RateAppCTADialog extends DialogFragment {
	@Inject
	public OrderPromptPreferences ratingPreferences;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are pulled from the app component here, before onCreateView, because the No
		// Thanks listener writes through them.
		ratingPreferences = (OrderPromptPreferences) ((DaggerAppComponent) TelnetoApp.getAppComponent()).orderPromptPreferencesProvider.get();
	}

	@NonNull
	@Override
	public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialog_rate_app_cta, container, false);

		// For the 'Rate Now' button, open the play store intent and dismiss
		view.findViewById(R.id.button_rate_now).setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(final View view) {
				final Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
				final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// These flags open the store in its own task and keep it out of the history stack.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (final ActivityNotFoundException e) {
					// When no app handles the market: scheme, the same listing is opened as a web
					// URL in whatever can view it.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
				} finally {
					// In finally, so the dialog closes whether the first or the fallback start
					// ran; if the fallback also throws, dismiss still runs before the exception
					// propagates.
					dismiss();
				}
			}
		});

		// For the 'No Thanks' button, dismiss and set 'Never Show' flag in preferences
		view.findViewById(R.id.button_no_thanks).setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(final View view) {
				final Boolean neverShowAgain = true;
				// Stored as the JSON string for true. SurveyThankYouFragment's show condition
				// fails once this flag is true, so the prompt stops appearing.
				ratingPreferences.prefs.edit().putString(OrderPromptPreferences.NEVER_SHOW_KEY,
						ratingPreferences.gson.toJson(neverShowAgain)).apply();
				dismiss();
			}
		});

		// For the 'Later' button, just dismiss
		view.findViewById(R.id.button_later).setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(final View view) {
				dismiss();
			}
		});

		return view;
	}
}
