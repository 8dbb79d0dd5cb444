/*
 * Hosts one of three checkout drawer screens in a single activity: contact details, special
 * instructions or tip. The screen is chosen by the string stored under the CHECKOUT_DRAWER_BUNDLE
 * extra. onCreate reads its collaborators from the app component and installs an animated back
 * handler. It then either adds the chosen fragment with the full extras bundle as its arguments
 * or, after recreation, re-links the restored contact fragment. The title in titleText replaces
 * the first spoken text of accessibility events. ItemCount events arrive from the event bus only
 * between onResume and onPause, and finishLoginFlow writes back into the contact fragment's views.
 */
package com.telneto.bread.views;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.activity.OnBackPressedCallback;

import app.auth2.AuthManager;
import eventbus.Subscribe;
import app.cart.utils.CartHelper;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseLoginActivity;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;
import com.telneto.bread.order.OrderType2;

import app.di2.DaggerAppComponent;

import app.events2.ItemCount;

import javax.inject.Inject;

public class CheckoutDrawerInfoActivity extends BaseLoginActivity {

    /**
     * Title announced by accessibility; set in onCreate according to which screen was chosen.
     */
    public String titleText;
    /**
     * Set when the contact screen is created or restored; finishLoginFlow reads its views and
     * presenter.
     */
    public AddContactFragment addContactFragment;

    @Inject
    public AuthManager accountManager;

    /**
     * Lets the base class fill the event, then swaps its first text entry for titleText, so the
     * window is announced by the drawer title rather than by whatever text came first. Returning
     * true reports the event as populated.
     */
    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.dispatchPopulateAccessibilityEvent(event);
        // Guards remove(0) against an event that the base call left with no text.
        if (!event.getText().isEmpty()) {
            event.getText().remove(0);
        }
        event.getText().add(titleText);
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each base-class collaborator is read from the application's component by hand, before
        // the layout and fragments are set up.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        accountAnalytics = appComponent.accountAnalytics();
        analytics = appComponent.analyticsProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        this.fragmentTransactionHelper = new FragmentNavigator();
        lifecycleAnalytics = appComponent.lifecycleAnalytics();
        handler = new MainLoopHandler();
        networkErrorHelper = DaggerAppComponent.networkErrorHelper();
        omniProgressSpinner = new OmniProgressSpinner();
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get();
        paymentsModel = appComponent.getPaymentsModelProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        scanningFeatureGate = appComponent.scanningFeatureGate();
        sharedPreferences = appComponent.sharedPreferences();
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
        stringUtils = new StringUtils2();
        targetServiceModel = appComponent.targetServiceModelProvider.get();
        radarManager = appComponent.getRadarManagerProvider().get();
        subscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
        authenticationHelper = appComponent.maestroHelper();
        targetServiceModel = appComponent.targetServiceModelProvider.get();
        subscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
        orderModel = appComponent.getDynamicPricingProvider().get();
        orderRepository = appComponent.getOrderHistoryRepositoryProvider().get();
        accountManager = appComponent.telnetoAccountManagerProvider.get();
        setContentView(R.layout.activity_generic_without_cart);
        // Registered before the fragment choice below, so the back presses issued for missing or
        // unknown extras run this exit animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                animateViewExitRight(findViewById(android.R.id.content));
            }
        });
        // A fresh start builds the screen from the extras; on recreation the fragment manager has
        // already restored the fragment, so only the fields are re-linked.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Created before the key is checked, so the field is non-null for every key,
                // though only the contact branch attaches it.
                addContactFragment = new AddContactFragment();
                // Calling equals on the literal means a missing key, whose value is null, matches
                // no branch and falls through to the back press.
                if ("CHECKOUT_DRAWER_CONTACT".equals(bundle.get("CHECKOUT_DRAWER_BUNDLE"))) { // Bundle Key id that expects contact information
                    titleText = getString(R.string.contact_info);
                    FragmentNavigator.replaceWithArguments(mFragmentManager, addContactFragment, bundle);
                } else if ("CHECKOUT_DRAWER_INSTRUCTIONS".equals(bundle.get("CHECKOUT_DRAWER_BUNDLE"))) { // Bundle Key id that expects special instructions text
                    // The title follows the cart's resolved fulfilment type, using that type's app
                    // bar header text.
                    titleText = getString(CartHelper.resolveFulfillmentType(cartModel, OrderType2.CART).getAppbarHeaderText());
                    CartSpecialInstructionsFragment fragment = new CartSpecialInstructionsFragment();
                    fragment.setArguments(bundle);
                    FragmentNavigator.replaceFragment(mFragmentManager, fragment, false);
                } else if ("CHECKOUT_DRAWER_TIP".equals(bundle.get("CHECKOUT_DRAWER_BUNDLE"))) { // Bundle Key id that expects tip information
                    titleText = getString(R.string.add_tip_title);
                    AddTipFragment fragment = new AddTipFragment();
                    fragment.setArguments(bundle);
                    FragmentNavigator.replaceFragment(mFragmentManager, fragment, false);
                } else {
                    // An unrecognised key closes the screen through the back handler registered
                    // above.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            // Scans every restored fragment; only an AddContactFragment re-links the field and
            // restores the contact title.
            for (Object restored : mFragmentManager.getFragments()) {
                if (restored instanceof AddContactFragment) {
                    addContactFragment = (AddContactFragment) restored;
                    titleText = getString(R.string.contact_info);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregisters the activity from the event bus.
        EnforcerProvider.getInstance().unregister(this);
    }

    /**
     * Shows or hides the progress spinner from the event's hasItems flag; it is delivered only
     * while registered between onResume and onPause.
     */
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {

        updateSpinnerVisibility(event.hasItems());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registers the activity with the event bus.
        EnforcerProvider.getInstance().register(this);
    }

    /**
     * Overrides the base login hook: hides the contact form's progress view and refills its four
     * fields from the presenter's contact. It requires addContactFragment and its views to exist.
     */
    @Override
    public final void finishLoginFlow() {
        AddContactFragment fragment = addContactFragment;
        fragment.progressView.setVisibility(View.GONE);

        // Reset the contact fields.
        fragment.firstNameText.setText(fragment.presenter.contact.getFirstName());
        fragment.lastNameText.setText(fragment.presenter.contact.getLastName());
        fragment.phoneText.setText(fragment.presenter.contact.getPhone());
        fragment.emailText.setText(fragment.presenter.contact.getEmail());
    }
}
