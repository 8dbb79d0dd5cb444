/*
 * Runs the combo-building flow. onCreate takes its collaborators from the app component and reads
 * the category name from the "COMBO_BUNDLE" extra. On a fresh start it adds a viewless
 * ComboBuilderFragment and a MenuComboFragment that receives the intent extras. The category name
 * later picks the accessibility prompt. onBackPressed reads flags from the same bundle and then
 * takes one of three paths: it slides out at once, it asks through a ConfirmationDialog before
 * clearing combo selections, or it calls exitCombo. When leaving after a deep link, the dialog
 * path and exitCombo also start HomeActivity.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;

import app.auth2.AuthManager;
import app.cart.upsell.TargetFeatureFlags;
import app.events2.ItemCount;
import analytics2.AnalyticsTracker;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver;
import com.telneto.bread.common.utils.ConfirmationDialog;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.payments.PaymentMethodsManager;
import com.telneto.bread.subscriptions.SubscriptionsModel;
import app.di2.DaggerAppComponent;
import app.payment3.ComboPreferences;
import app.main.core.ui.ComboBuilderFragment;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.StringUtils2;
import d.a.a.r.i.ClickListener;
import eventbus.Subscribe;

import javax.inject.Inject;

/**
 * Activity for Combo flow
 */
public class MenuComboActivity extends BaseOmniActivity {

    /**
     * Assigned by hand in onCreate from comboPreferencesProvider. onBackPressed relies on its
     * editing and complete state and on its preferences.
     */
    @Inject
    public ComboPreferences comboModel;

    /**
     * Kept in a field so that the click listener created in onBackPressed can dismiss this same
     * dialog instance.
     */
    public ConfirmationDialog comboDialog;
    /**
     * Looked up and hidden in onCreate, so the cart button stays out of view throughout this
     * activity.
     */
    public TelnetoCartButton cartButton;

    /**
     * Written only in onBackPressed, and only when the combo bundle exists. Otherwise it stays
     * false, so exitCombo opens HomeActivity only when that bundle carried FROM_DEEP_LINK.
     */
    public boolean fromDeepLink;
    /**
     * The empty default sends the accessibility switch to its default branch when no CATEGORY_NAME
     * was passed. Switching on a null String would throw NullPointerException.
     */
    public String categoryName = "";

    /**
     * Drops the first text entry that the superclass put in the event and appends a prompt for the
     * category. For example, "Bowl Meal" adds pick_one_bowl, and any unmatched name adds
     * you_pick_one. It returns true whatever the superclass returned.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.dispatchPopulateAccessibilityEvent(event);
        // remove(0) on an empty list would throw IndexOutOfBoundsException, hence the check.
        if (!event.getText().isEmpty()) {
            event.getText().remove(0);
        }
        switch(categoryName){
            case "Two Flatbreads":
                event.getText().add(getString(R.string.pick_one_flatbread));
                break;
            case "Bowl Meal":
                event.getText().add(getString(R.string.pick_one_bowl));
                break;
            case "Pasta Meal":
                event.getText().add(getString(R.string.pick_one_pasta));
                break;
            default:
                event.getText().add(getString(R.string.you_pick_one));
                break;
        }

        return true;
    }

    /**
     * Replaces whatever content_frame holds with a new MenuComboSummaryFragment, which receives
     * comboBundle as its arguments.
     */
    public void showComboSummary(Bundle comboBundle) {
        Fragment summary = new MenuComboSummaryFragment();
        summary.setArguments(comboBundle);
        fragmentTransactionHelper.replaceFragment(mFragmentManager, summary, R.id.content_frame, false);
    }

    @Override
    public void onBackPressed() {
        // With no combo bundle there are no flags to inspect, so back goes straight to exitCombo.
        if (getIntent().getBundleExtra("COMBO_BUNDLE") != null) {
            Bundle comboBundle = getIntent().getExtras().getBundle("COMBO_BUNDLE");
            boolean fromMenuArguments = comboBundle.getBoolean("FROM_COMBO_SUMMARY_REPLACE", false);
            boolean fromRecents = comboBundle.getBoolean("FROM_CART_SUMMARY", false);
            boolean fromOrder = comboBundle.getBoolean("FROM_PAST_ORDER", false);
            boolean fromRecentsAndFavorites = comboBundle.getBoolean("FROM_RECENTS_AND_FAVORITES", false);
            boolean fromSpeedOrder = comboBundle.getBoolean("FROM_SPEED_ORDER", false);
            // Stored in the field so that both the dialog's leave action and exitCombo can see it.
            fromDeepLink = comboBundle.getBoolean("FROM_DEEP_LINK", false);

            // Leave directly, without the confirmation dialog
            if (comboModel.preferences.getBoolean("from_combo_transition", false) && !comboModel.isEditing() ||
                    fromMenuArguments ||
                    (comboModel.isEditing() && (fromRecents || fromRecentsAndFavorites || fromOrder))) {
                // Because && binds tighter than ||, the first test is (from_combo_transition set
                // and not editing). This branch only animates out and never starts HomeActivity,
                // even for a deep link.
                animateViewExitRight(findViewById(android.R.id.content));
            } else if (!fromSpeedOrder &&
                    (!comboModel.isComplete() || comboModel.isEditing()) &&
                    !comboModel.preferences.getBoolean("from_combo_transition", false)) {
                // Ask before discarding the combo customizations
                comboDialog = new ConfirmationDialog(this);
                // Reached only when the entry is not from speed order, the transition preference
                // is off, and the combo is incomplete or being edited.
                comboDialog.actionButton.setOnClickListener(new ClickListener() {
                    @Override
                    public void onClicked(View v) {
                        comboDialog.dismiss();
                        // Selections are cleared only after the user picks the leave action, not
                        // when the dialog opens.
                        comboModel.clearComboSelections();
                        animateViewExitRight(findViewById(android.R.id.content));
                        // Same as exitCombo: for a deep-link entry, HomeActivity starts with
                        // CLEAR_TOP, so an existing HomeActivity in the task is reused and the
                        // activities above it are finished.
                        if (fromDeepLink) {
                            Intent intent = new Intent(v.getContext(), HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                });
                comboDialog.showMessage(true, getString(R.string.leave_customizations_title),
                        getString(R.string.leave_yp2_subtitle),
                        getString(R.string.leave_button),
                        getString(R.string.cancel_button));
            } else {
                // Reached for speed-order entries, for complete combos not being edited, and while
                // editing with the transition flag set but none of the listed sources.
                exitCombo();
            }
        } else {
            exitCombo();
        }
    }

    /**
     * fromDeepLink is false unless onBackPressed read the flag first, so a direct call to this
     * method only animates out.
     */
    public final void exitCombo() {
        animateViewExitRight(findViewById(android.R.id.content));
        if (fromDeepLink) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Every collaborator is pulled from the app component here by hand, so anything that reads
        // them, including the back handling that uses comboModel, needs onCreate to have run.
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
        sharedPreferences = appComponent.createSharedPreferences();
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil();
        stringUtils = new StringUtils2();
        targetServiceModel = (TargetFeatureFlags) appComponent.targetServiceProvider.get();
        radarManager = (TelnetoRadarReceiver) appComponent.getRadarManagerProvider().get();
        subscriptionsModel = (SubscriptionsModel) appComponent.getSubscriptionsModel().get();
        comboModel = appComponent.comboPreferencesProvider.get();

        // categoryName is read once here and not refreshed if the activity later receives a
        // different intent.
        if (getIntent().getExtras() != null) {
            Bundle comboBundle = getIntent().getBundleExtra("COMBO_BUNDLE");
            if (comboBundle != null) {
                categoryName = comboBundle.getString("CATEGORY_NAME", "");
            }
        }

        // After recreation the fragment manager restores both fragments by itself, so adding them
        // again would create duplicates.
        if (savedInstanceState == null) {
            // Added by tag and without a container, so it has no place in the layout and can be
            // found by its simple class name.
            ComboBuilderFragment comboBuilderFragment = new ComboBuilderFragment();
            // Attach the combo builder fragment without a container view
            mFragmentManager.beginTransaction()
                    .add(comboBuilderFragment, ComboBuilderFragment.class.getSimpleName()).commit();

            MenuComboFragment menuDetailsFrag = new MenuComboFragment();
            // Receives the whole intent extras, combo bundle included.
            fragmentTransactionHelper.addFragment(mFragmentManager, menuDetailsFrag, getIntent().getExtras(), false);
        }

        cartButton = findViewById(R.id.telneto_cart);
        cartButton.setVisibility(View.GONE);
    }

    // Update the spinner's visibility
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        // Event-bus subscriber: the event's isVisible flag drives the progress spinner.
        updateSpinnerVisibility(event.isVisible());
    }
}
