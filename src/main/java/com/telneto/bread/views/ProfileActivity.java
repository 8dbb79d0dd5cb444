/*
 * Shows either a ProfileFragment for a signed-in user or a GuestProfileFragment otherwise, and
 * swaps between them when authentication completes or a sign-out event arrives. On first creation
 * it picks the fragment from authModel.isSignedIn() and gives it the ANIMATE extra set to true;
 * later swaps go through replaceFragment, which sets ANIMATE to false on the profile fragment.
 * Both fragment fields are assigned only on first creation, so after recreation they are null
 * until a sign-out creates a guest fragment. The three animation helpers differ in when they
 * change visibility.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.TelnetoApp;

import com.telneto.bread.views.BaseActivity;
import app.di2.DaggerAppComponent;
import app.auth2.AuthManager;
import app.events2.ItemCount;
import events.SignOutEvent;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import omni.app.core.models.AppPreferences;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils2;
import eventbus.Subscribe;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity {

  public GuestProfileFragment guestFragment;
  public ProfileFragment profileFragment;
  public FragmentManager fragmentManager;
  @Inject public AuthManager authModel;
  @Inject public AppPreferences settingsModel;
  @Inject public SnackbarHelper snackbarHelper;

  /**
   * The view is made visible at once, before the slide draws a frame; setFillAfter keeps the view
   * at the animation's end position.
   */
  public void animateViewEnterTop(final View view) {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
    anim.setFillAfter(true);
    view.startAnimation(anim);
    view.setVisibility(View.VISIBLE);
  }

  /**
   * Visibility is switched on in onAnimationStart, so the view appears only once the slide begins.
   */
  public void animateViewEnterUp(final View view) {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
    anim.setAnimationListener(new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
          }

          @Override public void onAnimationEnd(Animation animation) {

          }

          @Override public void onAnimationRepeat(Animation animation) {

          }
        });
    anim.setFillAfter(true);
    view.startAnimation(anim);
  }

  /**
   * The view is set to GONE in onAnimationEnd, so it stays visible and keeps its space until the
   * slide out finishes.
   */
  public void animateViewExitUp(final View view) {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);
    anim.setAnimationListener(new Animation.AnimationListener() {
          @Override public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
          }

          @Override public void onAnimationRepeat(Animation animation) {
          }

          @Override public void onAnimationStart(Animation animation) {
          }
        });
    anim.setFillAfter(true);
    view.startAnimation(anim);
  }

  @Override
  public void onAuthenticationComplete() {
    // After recreation profileFragment is null, so even a successful sign-in then leaves through
    // onBackPressed instead of swapping fragments; a user who is not signed in also leaves.
    if (authModel.isSignedIn() && profileFragment != null) {
      replaceFragment(profileFragment);
    } else {
      onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {
    animateViewExitRight(getWindow().getDecorView().findViewById(android.R.id.content));

    if (getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
      Intent intent = new Intent(this, HomeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(intent);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // All base-class and injected fields are filled here before the layout and fragments are set
    // up; authModel must be ready before the isSignedIn check below.
    final DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
    accountAnalytics = appComponent.accountAnalytics();
    analytics = appComponent.analyticsProvider.get();
    cartModel = appComponent.getCartModelProvider().get();
    globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
    fragmentTransactionHelper = new FragmentNavigator();
    lifecycleAnalytics = appComponent.lifecycleAnalytics();
    handler = new MainLoopHandler();
    networkErrorHelper = appComponent.networkErrorHelper();
    omniProgressSpinner = new OmniProgressSpinner();
    telnetoAccountManager = appComponent.getAccountManagerProvider().get();
    paymentsModel = appComponent.getPaymentsModelProvider().get();
    runningTaskCounter = new RunningTaskCounter();
    sharedPreferences = appComponent.sharedPreferences;
    sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
    speedOrderModel = appComponent.speedOrderModelProvider.get();
    stringUtils = new StringUtils2();
    targetServiceModel = appComponent.targetServiceModelProvider.get();
    radarManager = appComponent.getRadarManagerProvider().get();
    subscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
    orderModel = appComponent.orderModel();
    serviceModel = appComponent.targetServiceModelProvider.get();
    subscriptionsHelper = appComponent.getSubscriptionsModelProvider().get();
    settingsModel = appComponent.appPreferencesProvider.get();
    authModel = appComponent.getAccountManagerProvider().get();
    snackbarHelper = new SnackbarHelper();

    setContentView(R.layout.activity_generic_without_cart);

    // ANIMATE true goes only to the first fragment shown; replaceFragment passes false.
    Bundle bundle = new Bundle();
    bundle.putBoolean("com.telneto.bread.extra.ANIMATE", true);

    fragmentManager = getSupportFragmentManager();

    if (savedInstanceState == null) {

      // Both fragments are created even though only one is added, so a later swap in either
      // direction has an instance ready.
      guestFragment = new GuestProfileFragment();
      profileFragment = new ProfileFragment();
      if (authModel.isSignedIn()) {
        profileFragment.setArguments(bundle);
        fragmentTransactionHelper.addFragment(fragmentManager, profileFragment, R.id.content_frame,
            false);
      } else {
        guestFragment.setArguments(bundle);
        fragmentTransactionHelper.addFragment(fragmentManager, guestFragment,
            R.id.content_frame, false);
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    EnforcerProvider.getInstance().unregister(this);
  }

  @Subscribe
  public void onProgressSpinnerEvent(ItemCount progressSpinnerEvent) {
    // Spinner and sign-out events are ignored unless isInForeground() reports true.
    if (isInForeground()) {
      updateSpinnerVisibility(progressSpinnerEvent.isVisible());
    }
  }

  @Override public void onResume() {
    super.onResume();
    EnforcerProvider.getInstance().register(this);
  }

  @Subscribe
  public void onSignOutEvent(SignOutEvent event) {
    if (isInForeground()) {
      // handleOnSignOut runs first, then the guest fragment replaces whatever is shown; a new
      // guest fragment is created when the field is null, as it is after recreation.
      handleOnSignOut(event);
      if (guestFragment == null) {
        guestFragment = new GuestProfileFragment();
      }
      replaceFragment(guestFragment);
    }
  }

  /**
   * The ANIMATE false bundle is put on profileFragment whichever fragment is passed in, replacing
   * the arguments that carried true from onCreate.
   */
  public final void replaceFragment(BaseOmniFragment fragment) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("com.telneto.bread.extra.ANIMATE", false);
    if (profileFragment != null) {
      profileFragment.setArguments(bundle);
    }
    fragmentTransactionHelper.replaceFragment(fragmentManager, fragment, false);
  }
}
