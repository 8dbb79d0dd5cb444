/*
 * Shows the screen for a group order that has already been placed. onCreate first runs the base
 * class setup, then fills the activity's fields from the app component or with newly built helper
 * objects. Only after that does it inflate the layout and attach click handlers to the close and
 * start-new-order buttons, giving each handler this activity.
 */
package com.telneto.bread.views;

import af.GroupOrderModel;

import android.os.Bundle;
import android.widget.ImageButton;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.views.TelnetoButton;

import javax.inject.Inject;

import of.MessageHandler;
import of.OmniProgressSpinner;
import of.RunningTaskCounter;

import og.CloseButtonClickListener;
import og.StartNewOrderClickListener;

import com.telneto.bread.common.utils.FragmentNavigator;
import q9.StringUtils;

import app.di2.DaggerAppComponent;

public final class GroupOrderPlacedActivity extends BaseOmniActivity {

    public static final int INITIAL_STATE = 0;

    public @Inject GroupOrderModel groupOrderModel;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection written out by hand from the app component
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        accountAnalytics = appComponent.accountAnalytics();
        analytics = appComponent.analyticsProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        // These helpers are built new for each activity rather than taken from the component.
        fragmentTransactionHelper = new FragmentNavigator();
        lifecycleAnalytics = appComponent.lifecycleAnalytics();
        handler = new MessageHandler();
        networkErrorHelper = appComponent.networkErrorHelper();
        omniProgressSpinner = new OmniProgressSpinner();
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get();
        paymentsModel = appComponent.getPaymentsModelProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        sharedPreferences = appComponent.sharedPreferences();
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
        stringUtils = new StringUtils();
        targetServiceModel = appComponent.targetServiceModelProvider.get();
        radarManager = appComponent.getRadarManagerProvider().get();
        subscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
        groupOrderModel = appComponent.groupOrderModel();
        // The layout must be set before findViewById, or both lookups return null.
        setContentView(R.layout.group_order_already_placed);
        ImageButton closeButton = (ImageButton) findViewById(R.id.close);
        // If the layout has no view with this id, the button is skipped and no listener is
        // attached.
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseButtonClickListener(this));
        }
        TelnetoButton startNewOrderButton = (TelnetoButton) findViewById(R.id.startNewOrder);
        if (startNewOrderButton != null) {
            startNewOrderButton.setOnClickListener(new StartNewOrderClickListener(this));
        }
    }
}
