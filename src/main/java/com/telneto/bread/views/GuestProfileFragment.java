/*
 * Shows the profile and settings screen for a guest, with a back arrow, a join button and a
 * sign-in link. The join button and the sign-in link both call BaseActivity.launchAuth, passing
 * false for join and true for sign-in. onCreate only fills the base-class collaborators from the
 * app component. onCreateView builds the whole screen and plays the enter animation when
 * animateEnter is set.
 */
package com.telneto.bread.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;

import com.telneto.bread.views.BaseActivity;
import com.telneto.bread.network.utils.MainLoopHandler;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.di2.DaggerAppComponent;

public class GuestProfileFragment extends BaseOmniFragment {

  public OmniAppBar appBar;
  public ImageButton backButton;

  public boolean animateEnter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
    this.analytics = appComponent.analyticsTracker.get();
    this.globalConfigModel = appComponent.globalConfig.get();
    this.handler = new MainLoopHandler();
    this.sharedPreferences = appComponent.sharedPreferences;
    this.snackbarHelper = new SnackbarHelper();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    final View view = inflater.inflate(R.layout.fragment_guest_profile, container, false);

    appBar = (OmniAppBar) view.findViewById(R.id.guest_profile_appbar);
    backButton = appBar.getBackArrow();
    backButton.setVisibility(View.VISIBLE);
    appBar.getBottomShadow().setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(final View v) {
        getActivity().onBackPressed();
      }
    });
    appBar.showCenterText(getString(R.string.profile_and_settings));

    // Without any arguments, animateEnter keeps its field default of false and no animation runs.
    // With arguments but no ANIMATE key, the default of true applies.
    if (getArguments() != null) {
      this.animateEnter = getArguments().getBoolean("com.telneto.bread.extra.ANIMATE", true);
    }

    TelnetoButton joinCyreRixButton = (TelnetoButton) view.findViewById(R.id.join_my_telneto_button);
    joinCyreRixButton.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(final View v) {
        BaseActivity.launchAuth(getActivity(), false);
      }
    });

    TelnetoTextView signInTextView = (TelnetoTextView) view.findViewById(R.id.sign_in_text);
    signInTextView.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(final View v) {
        BaseActivity.launchAuth(getActivity(), true);
      }
    });
    signInTextView.setUnderlined();

    if (animateEnter) {
      // The cast to ProfileActivity happens only when animating, so only then must the host be a
      // ProfileActivity.
      ProfileActivity activity = (ProfileActivity) getActivity();

      activity.animateViewEnterRight(view);
    }

    return view;
  }
}
