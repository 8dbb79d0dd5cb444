/*
 * Hosts the cafe confirmation step. onCreate takes its collaborators from the app component,
 * copies the launching Intent's extras into fragment arguments, and shows either a dine-in
 * fragment or a general confirmation fragment. The activity listens for spinner events on the bus
 * only between onResume and onPause, and replaces the default back behavior with an exit
 * animation.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.FulfillmentType;

import app.events2.ItemCount;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.StringUtils2;
import app.di2.DaggerAppComponent;
import eventbus.Subscribe;

/**
 * <p>
 * Activity used as a container for confirmation of the Cafe selection workflow
 */
public class ConfirmCafeActivity extends BaseOmniActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are assigned by hand from the app component rather than injected.
        // globalConfigModel must be set before the fragment choice below reads it.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        accountAnalytics = appComponent.accountAnalytics();
        analytics = appComponent.analyticsProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        fragmentTransactionHelper = new FragmentNavigator();
        lifecycleAnalytics = appComponent.lifecycleAnalytics();
        handler = new MainLoopHandler();
        networkErrorHelper = appComponent.networkErrorHelper();
        omniProgressSpinner = new OmniProgressSpinner();
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get();
        paymentsModel = appComponent.getPaymentsModelProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        sharedPreferences = appComponent.sharedPreferences;
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
        speedOrderModel = appComponent.speedOrderModelProvider.get();
        stringUtils = new StringUtils2();
        targetServiceModel = appComponent.targetServiceModelProvider.get();
        radarManager = appComponent.getRadarManagerProvider().get();
        subscriptionsModel =  appComponent.getSubscriptionsModelProvider().get();

        setContentView(R.layout.activity_generic_without_cart);

        // Used as is when the activity has no Intent, in which case the fragment gets no
        // arguments.
        Fragment fragment = new ConfirmCafeFragment();

        // Use the Intent to add any appropriate args to the fragment.
        Intent i = getIntent();
        if (i != null) {
            // Each extra is copied under its own key; a missing object extra becomes null and a
            // missing flag becomes false.
            FulfillmentType fulfillmentType = (FulfillmentType) i.getSerializableExtra("com.telneto.bread.fulfillment.extra.type");
            Bundle args = new Bundle();
            Cafe cafe = (Cafe) i.getParcelableExtra("com.telneto.bread.extra.CAFE");
            args.putSerializable("com.telneto.bread.fulfillment.extra.type", fulfillmentType);
            args.putParcelable("com.telneto.bread.address", i.getParcelableExtra("com.telneto.bread.address"));
            args.putParcelable("com.telneto.bread.extra.CAFE", cafe);
            args.putParcelableArrayList("com.telneto.bread.extra.CAFES", i.getParcelableArrayListExtra("com.telneto.bread.extra.CAFES"));
            args.putBoolean("FROM_CART_SUMMARY", i.getBooleanExtra("FROM_CART_SUMMARY", false));
            args.putBoolean("FROM_PAST_ORDER", i.getBooleanExtra("FROM_PAST_ORDER", false));
            args.putBoolean("FROM_RECENTS_AND_FAVORITES", i.getBooleanExtra("FROM_RECENTS_AND_FAVORITES", false));
            args.putBoolean("FROM_CHECKOUT_DRAWER", i.getBooleanExtra("FROM_CHECKOUT_DRAWER", false));
            args.putBoolean("OPEN_CHECKOUT", i.getBooleanExtra("OPEN_CHECKOUT", false));
            args.putBoolean("EDITING_FULFILLMENT TIME", i.getBooleanExtra("EDITING_FULFILLMENT TIME", false));
            args.putBundle("EXTRA_BUNDLE", i.getBundleExtra("EXTRA_BUNDLE"));
            args.putBundle("COMBO_BUNDLE", i.getBundleExtra("COMBO_BUNDLE"));
            // Dine-in gets ConfirmDineInFragment unless the cafe offers contactless dine-in and
            // the global flag enables it. For example, dine-in with a null cafe picks
            // ConfirmDineInFragment, dine-in with both conditions true picks ConfirmCafeFragment,
            // and any other type picks ConfirmCafeFragment.
            fragment = (fulfillmentType == FulfillmentType.DINE_IN && !(cafe != null && cafe.hasContactlessDineIn()
                    && globalConfigModel.isContactlessDineInEnabled())) ? new ConfirmDineInFragment() :
                    new ConfirmCafeFragment();
            fragment.setArguments(args);
        }

        // After recreation the fragment manager restores the earlier fragment, so the replacement
        // happens only on first creation and the fragment built above goes unused after a restore.
        if (savedInstanceState == null) {
            fragmentTransactionHelper.replaceFragment(mFragmentManager, fragment, R.id.content_frame, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the register call in onResume, so spinner events arrive only while the activity
        // is in the foreground.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        // Shows or hides the progress spinner as the event reports.
        updateSpinnerVisibility(event.isShowing());
    }

    @Override
    public void onResume() {
        super.onResume();
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; leaving the screen is handed to animateViewExitRight on the content
        // root.
        animateViewExitRight(findViewById(android.R.id.content));
    }
}
