/*
 * Hosts the rewards card screen in the generic layout without a cart. onCreate fills the inherited
 * dependency fields from the app component, installs a back handler that plays the exit animation,
 * and adds a CyreRixCardFragment on first creation only. While resumed, the activity is registered
 * with the EnforcerProvider bus, so ItemCount events reach onProgressSpinnerEvent and toggle the
 * progress spinner. onPause unregisters it, so no events are handled in the background.
 */
package com.telneto.bread.views;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import analytics2.AccountAnalytics;
import analytics2.AnalyticsTracker;
import app.auth2.AuthManager;
import eventbus.Subscribe;
import app.di2.DaggerAppComponent;
import app.events2.ItemCount;
import logging.Logger2;
import app.cart.upsell.TargetFeatureFlags;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.payments.PaymentMethodsManager;
import com.telneto.bread.subscriptions.SubscriptionsModel;

import javax.inject.Inject;

/**
 * Activity to contain the rewards card view
 */

public class CyreRixCardActivity extends BaseOmniActivity {

    /**
     * Assigned by hand in onCreate from the app component; no injector call appears in this class.
     */
    @Inject public AccountAnalytics analyticsAccount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);

        // Each assignment below fills a field of BaseOmniActivity from the app component. They
        // must run before anything that uses those fields, such as the fragment transaction
        // through fragmentTransactionHelper further down.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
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
        scanningFeatureGate = appComponent.createScanningGate();
        sharedPreferences = appComponent.createSharedPreferences();
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil();
        stringUtils = new StringUtils2();
        targetServiceModel = (TargetFeatureFlags) appComponent.targetServiceProvider.get();
        radarManager = (TelnetoRadarReceiver) appComponent.getRadarManagerProvider().get();
        subscriptionsModel = (SubscriptionsModel) appComponent.getSubscriptionsModel().get();
        analyticsAccount = appComponent.createAccountAnalytics();
        // The callback is created enabled, so while this activity is alive it takes over back
        // presses and runs the right-hand exit animation on the content root in place of the
        // default back handling.
        getOnBackPressedDispatcher().addCallback(
                this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        animateViewExitRight(findViewById(android.R.id.content));
                    }
                });
        // On recreation the fragment manager restores the existing fragment from saved state, and
        // replacing it again would discard that state, so the fragment is only added on first
        // creation.
        if (savedInstanceState == null) {
            CyreRixCardFragment rewardsFragment = new CyreRixCardFragment();
            fragmentTransactionHelper.replaceFragment(mFragmentManager, rewardsFragment, false);
        }
        Logger2.INSTANCE.log("CyreRixCardActivity");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so ItemCount events are handled only while the
        // screen is in the foreground.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EnforcerProvider.getInstance().unregister(this);
    }

    /**
     * Called by the bus for each ItemCount event; hasItems() is passed straight to
     * updateSpinnerVisibility.
     */
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.hasItems());
    }
}
