/*
 * Hosts a PlacardDetailsFragment for one product placard and configures the cart button,
 * accessibility text and back navigation from the PLACARD_BUNDLE extra. onCreate fills every
 * dependency from the app component, reads the bundle flags on each creation and adds the fragment
 * only on first creation, passing the bundle as its arguments. onCreate and onStart only ever hide
 * the cart button, never show it. The activity is registered on the EnforcerProvider bus between
 * onResume and onPause, which is when progress-spinner events can reach it.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;
import com.telneto.bread.common.models.PlacardSource;

import app.auth2.AuthManager;
import app.cart.upsell.TargetFeatureFlags;
import app.di2.DaggerAppComponent;
import app.events2.ItemCount;
import analytics2.AnalyticsTracker;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.payments.PaymentMethodsManager;
import com.telneto.bread.subscriptions.SubscriptionsModel;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.StringUtils2;
import eventbus.Subscribe;

import javax.inject.Inject;

public class PlacardDetailsActivity extends BaseOmniActivity {

  public TelnetoCartButton cartButton;
  public boolean fromComboSummary;
  public boolean fromSpeedOrder;
  public String placardName;
  public PlacardSource placardSource;
  public Bundle placardBundle;

  @Inject public OrderCartManager cartSession;

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    super.dispatchPopulateAccessibilityEvent(event);
    if (!event.getText().isEmpty()) {
      event.getText().remove(0);
    }
    event.getText().add(placardName);
    return true;
  }

  @Override
  public void onBackPressed() {
    // Clears any cart item being edited so leaving this screen does not leave the cart session in
    // edit mode.
    if (cartSession.getEditingItem() != null) {
      cartSession
          .setEditingItem(null);
    }

    // Only a placard opened from the cart reports result code 900 to its caller.
    if (placardSource != null && placardSource == PlacardSource.CART) {
      setResult(900);
    }
    animateViewExitRight(findViewById(R.id.layout_placard_details));

    // For a deep-link entry, back also starts HomeActivity with CLEAR_TOP and NEW_TASK, which
    // closes any activities above an existing HomeActivity in its task instead of stacking a new
    // one on top.
    if (placardBundle != null && placardBundle.getBoolean("FROM_DEEP_LINK", false)) {
      Intent intent = new Intent(this, HomeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_generic);
    cartButton = findViewById(R.id.telneto_cart);

    // Base-class fields are filled here before anything reads them; cartSession is taken from the
    // same cart-model provider as cartModel.
    final DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
    accountAnalytics = appComponent.createAccountAnalytics();
    analytics = (AnalyticsTracker) appComponent.analyticsProvider.get();
    cartModel = (OrderCartManager) appComponent.getCartModel().get();
    globalConfigModel = (GlobalConfigModel) appComponent.getGlobalConfigModel().get();
    fragmentTransactionHelper = new FragmentNavigator();
    lifecycleAnalytics = appComponent.createAnalyticsHelper();
    handler = new MainLoopHandler();
    networkErrorHelper = DaggerAppComponent.createNetworkErrorHelper();
    omniProgressSpinner = new OmniProgressSpinner();
    telnetoAccountManager = (AuthManager) appComponent.getTelnetoAccountManager().get();
    paymentsModel = (PaymentMethodsManager) appComponent.getPaymentsModelProvider().get();
    runningTaskCounter = new RunningTaskCounter();
    sharedPreferences = appComponent.createSharedPreferences();
    sharedPreferencesUtil = appComponent.createSharedPreferencesUtil();
    stringUtils = new StringUtils2();
    targetServiceModel = (TargetFeatureFlags) appComponent.targetServiceProvider.get();
    radarManager = (TelnetoRadarReceiver) appComponent.getRadarManagerProvider().get();
    subscriptionsModel = (SubscriptionsModel) appComponent.getSubscriptionsModel().get();
    cartSession = (OrderCartManager) appComponent.getCartModel().get();


    // The flags below are read on every creation, so they survive recreation.
    if (PlacardDetailsActivity.this.getIntent().getExtras() != null) {
      placardBundle = PlacardDetailsActivity.this.getIntent().getExtras().getBundle("PLACARD_BUNDLE");
      if (placardBundle != null) {
        fromComboSummary = placardBundle.getBoolean("FROM_COMBO_SUMMARY_VIEW");
        fromSpeedOrder = placardBundle.getBoolean("FROM_SPEED_ORDER");
        placardSource = (PlacardSource) placardBundle.get("PLACARD_SOURCE");
        // The CART source is handled here because the hiding rule in onStart does not cover it.
        if (placardSource != null && placardSource == PlacardSource.CART) {
            cartButton.setVisibility(View.GONE);
        }
      }
    }
    // The fragment is added only on first creation, because the fragment manager restores it after
    // recreation.
    if (savedInstanceState == null) {
      PlacardDetailsFragment placardDetailsFragment = new PlacardDetailsFragment();
      // When the intent has extras but no PLACARD_BUNDLE, placardBundle is null and the fragment
      // receives null arguments.
      if (PlacardDetailsActivity.this.getIntent().getExtras() != null) {
        placardDetailsFragment.setArguments(placardBundle);
      }
      fragmentTransactionHelper.addFragment(mFragmentManager, placardDetailsFragment,
          R.id.content_frame, false);
    }
    if (PlacardDetailsActivity.this.getIntent().getExtras() != null) {
      // placardName is the text dispatchPopulateAccessibilityEvent announces; it stays null when
      // the intent carries no extras.
      placardName = getIntent().getExtras().getBundle("PLACARD_BUNDLE").getString("PLACARD_NAME");
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    EnforcerProvider.getInstance().unregister(this);
  }

  @Subscribe
  public void onProgressSpinnerEvent(ItemCount progressSpinnerEvent) {
    updateSpinnerVisibility(progressSpinnerEvent.isVisible());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Bus registration is tied to the resumed state, so onProgressSpinnerEvent only runs while the
    // activity is in front.
    EnforcerProvider.getInstance().register(this);
  }

  @Override public void onStart() {
    super.onStart();
    // bringToFront raises the cart button above its sibling views so content added later does not
    // cover it.
    cartButton.bringToFront();
    // Example: a YOU_PICK_TWO placard opened from the combo summary keeps the button, while the
    // same placard opened elsewhere hides it; a speed order hides it regardless of source.
    if (fromSpeedOrder || (placardSource != null && placardSource == PlacardSource.YOU_PICK_TWO && !fromComboSummary)) {
      cartButton.setVisibility(View.GONE);
    }
  }
}
