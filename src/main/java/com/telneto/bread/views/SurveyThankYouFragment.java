/*
 * Shows the thank-you screen after a survey; the close and join buttons both trigger a back
 * dispatch. On resume it decides whether to prompt for an app rating. Both stored values are read
 * from OrderPromptPreferences as Gson JSON strings: the order count and the never-show flag. When
 * the conditions hold, DeferredFragmentAction kind 1 is posted after 900 ms; it shows
 * RateAppCTADialog and resets the count to 0. Each resume also announces the header for
 * accessibility and moves focus to the close button.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.activities.SurveyActivity;
import com.telneto.bread.common.utils.AccessibilityAnnouncer;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;

import analytics2.AnalyticsTracker;
import app.auth2.AuthManager;
import app.availability.OrderPromptPreferences;
import app.click.SingleClickListener;
import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public class SurveyThankYouFragment extends BaseOmniFragment {
	@Inject
	public OrderPromptPreferences ratingPreferences;
	@Inject
	public AccessibilityAnnouncer accessibilityAnnouncer;
	public ImageButton closeButton;
	/**
	 * Captured in onCreate so the delayed action can show the dialog through it.
	 */
	public FragmentManager parentFragmentManager;
	public Context context;
	public Bundle arguments;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached once; null arguments skip the rating check entirely.
		arguments = getArguments();
		context = getContext();
		parentFragmentManager = getParentFragmentManager();

		DaggerAppComponent appComponent =
				((DaggerAppComponent) getAppComponent());
		analytics = (AnalyticsTracker) appComponent.pandoraAnalytics.get();
		globalConfigModel = (GlobalConfigModel) appComponent.apothecaryModel.get();
		telnetoAccountManager = (AuthManager) appComponent.getTelnetoAccountManager().get();
		handler = new MainLoopHandler();
		sharedPreferences = appComponent.createSharedPreferences();
		snackbarHelper = new SnackbarHelper();
		cafeSearchAndHoursRepository = (CafeNetworkRepository) appComponent.provideCafeSearchAndHoursRepository.get();
		ratingPreferences = (OrderPromptPreferences) appComponent.orderPromptPreferencesProvider.get();
		accessibilityAnnouncer = appComponent.createContextUtils();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(R.layout.fragment_survey_thankyou, container, false);
		final OmniAppBar appBar = view.findViewById(R.id.appbar_survey_thankyou);
		final SingleClickListener onCloseClicked =  new SingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				if(getActivity() != null) {
					getActivity().getOnBackPressedDispatcher().d();
				}
			}
		};

		final TelnetoButton returnToSite = view.findViewById(R.id.button_join_now);
		returnToSite.setOnClickListener(onCloseClicked);

		closeButton = appBar.getCloseDarkButton();
		closeButton.setImageResource(R.drawable.close_dark);
		closeButton.bringToFront();
		closeButton.setOnClickListener(onCloseClicked);
		// The enter animation runs only when the host is a SurveyActivity.
		if (getActivity() != null && getActivity() instanceof SurveyActivity) {
			((SurveyActivity) getActivity()).animateViewEnterBottom(view);
		}

		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (arguments != null) {
			final SharedPreferences preferences = ratingPreferences.prefs;
			final Gson gson = ratingPreferences.gson;
			// A missing key gives a null string, which Gson parses to null, meaning no count is
			// stored yet.
			final Integer orderCount = gson.fromJson(preferences.getString(OrderPromptPreferences.ORDER_COUNT_KEY, null), Integer.class);
			final Boolean neverShow = gson.fromJson(preferences.getString(OrderPromptPreferences.NEVER_SHOW_KEY, null), Boolean.class);
			// The prompt may show when no order count is stored or it reached 3, unless the user opted out
			final boolean canShow = (orderCount == null || orderCount >= 3) && (neverShow == null || !neverShow);
			// When the in-app rating flag is true, this dialog path is skipped; the flag defaults
			// to false.
			if (canShow && !arguments.getBoolean("com.telneto.bread.extra.EXTRA_IN_APP_RATING_ENABLED", false)) {
				final int selectedStar = arguments.getInt("com.telneto.bread.extra.SELECTED_STAR", -1);
				// Only 4 or 5 qualify; a missing star reads as -1 and never prompts.
				if (selectedStar >= 4) {
					// The action checks isResumed again before showing anything. Showing the
					// dialog resets the count to 0, so later resumes fail the check until the
					// count reaches 3 again.
					handler.postDelayed(new DeferredFragmentAction(this, 1), 900);
				}
			}
		}

		// context is captured in onCreate; when it is null, the announcement is skipped.
		if (context != null) {
			final AccessibilityManager accessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
			accessibilityAnnouncer.announce(accessibilityManager, getString(R.string.survey_thank_you_header_text));
		}

		closeButton.requestFocus();
	}
}
