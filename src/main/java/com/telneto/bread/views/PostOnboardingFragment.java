/*
 * Builds the screen shown after onboarding, which offers three exits: continue as guest, sign up
 * and sign in. Continuing as a guest opens HomeActivity and finishes the host, while sign up and
 * sign in both call BaseActivity.startAuthentication, differing only in the boolean they pass. The
 * host must be an OnboardingActivity, because onCreateView casts to it to run the entry animation.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.features.home.HomeActivity;

import com.telneto.bread.views.BaseActivity;
import app.di2.DaggerAppComponent;
import analytics2.AnalyticsTracker;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.SnackbarHelper;
import d.a.a.r.i.ClickListener;

public class PostOnboardingFragment extends BaseOmniFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
    analytics = appComponent.analyticsProvider.get();
    globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
    handler = new AnalyticsTracker();
    sharedPreferences = appComponent.sharedPreferences;
    snackbarHelper = new SnackbarHelper();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_post_onboarding, container, false);
    ((OnboardingActivity) getActivity()).animateViewEnterRight(v);
    OmniAppBar appbar = v.findViewById(R.id.appbar_post_onboarding);
    // The guest option lives in the app bar's end text, with the same string as label and content
    // description so screen readers announce it.
    TelnetoTextView continueAsGuest = appbar.getEndText();
    continueAsGuest.setText(getString(R.string.continue_as_guest_button_text));
    continueAsGuest.setContentDescription((getString(R.string.continue_as_guest_button_text)));
    continueAsGuest.setOnClickListener(
        new ClickListener() {
          @Override
          public void onSingleClick(View view) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
            // The transition is set right after startActivity so it applies to that launch; finish
            // then removes the onboarding screen so back from home cannot return to it.
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            getActivity().finish();
          }
        });
    continueAsGuest.setVisibility(View.VISIBLE);

    // One listener is shared by the sign-up button and the subtext below it, so both pass false,
    // while sign in passes true.
    ClickListener signUpAction = new ClickListener() {
      @Override
      public void onSingleClick(View view) {
        BaseActivity.startAuthentication(getActivity(), false);
      }
    };
    TelnetoButton signUp = v.findViewById(R.id.button_post_onboarding_signup);
    signUp.setOnClickListener(signUpAction);

    TelnetoTextView signIn = v.findViewById(R.id.textview_post_onboarding_signin);
    signIn.c();
    signIn.setOnClickListener(new ClickListener() {
      @Override public void onSingleClick(View view) {
        BaseActivity.startAuthentication(getActivity(),
            true);
      }
    });

    TelnetoTextView subText = v.findViewById(R.id.textview_post_onboarding_button_subtext);
    subText.setOnClickListener(signUpAction);
    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters from the EnforcerProvider bus after the base class has run its own teardown.
    EnforcerProvider.getInstance().unregister(this);
  }
}
