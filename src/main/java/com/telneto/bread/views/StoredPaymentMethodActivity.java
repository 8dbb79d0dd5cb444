package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telneto.bread.R;
import com.telneto.bread.common.models.PaymentCard;
import com.telneto.bread.network.fetchtasks.AddPayPalTask;

import eventbus.Subscribe;
import internal.app.core.BaseActivity2;
import internal.app.core.screens.ProgressSpinnerFragment;
import app.auth2.AuthManager;
import app.events2.ItemCount;
import com.telneto.bread.network.utils.RunningTaskCounter;
import internal.app.core.service.util.UiHandler;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import internal.app.core.payment.PaymentCardModel;
import internal.app.core.payment.AddCardRunnable;
import com.telneto.bread.common.utils.StringUtils;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import internal.app.core.ui.style.SnackbarColor;
import app.di2.DaggerAppComponent;

import h.m.b.h0;
import h.m.b.x;

import javax.inject.Inject;

/**
 * This activity hosts the stored payment methods (enable/disable payment methods available for use) screen.
 */

public class StoredPaymentMethodActivity extends BaseActivity2 {


    /**
     * This is read from the intent only on first creation. After recreation from saved state it
     * stays null, so onBackPressed takes the exit-down branch.
     */
    public String callingScreen;
    public ProgressSpinnerFragment spinnerFragment;
    /**
     * This is assigned only when savedInstanceState is null. After recreation it stays null, and
     * onActivityResult then finishes the activity.
     */
    public StoredPaymentListFragment paymentListFragment;
    @Inject
    public AuthManager accountManager;

    /**
     * This method contains the first set of instructions that are executed when the activity is
     * created.  The header and the first screen (StoredPaymentListFragment) are created here.
     * @param savedInstanceState The saved bundle for retrieving recently destroyed data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region Dagger dependency injection
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();

        // inject fields from inherited classes
        accountAnalytics = appComponent.accountAnalytics();
        analytics = appComponent.analyticsProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        fragmentTransactionHelper = new FragmentNavigator();
        lifecycleAnalytics = appComponent.lifecycleAnalytics();
        handler = new UiHandler();
        networkErrorHelper = appComponent.networkErrorHelper();
        omniProgressSpinner = new OmniProgressSpinner();
        telnetoAccountManager = appComponent.getAccountManagerProvider().get();
        paymentsModel = appComponent.getPaymentsModelProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        sharedPreferences = appComponent.sharedPreferences;
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
        speedOrderModel = appComponent.speedOrderModelProvider.get();
        stringUtils = new StringUtils();
        targetServiceModel = appComponent.targetServiceModelProvider.get();
        radarManager = appComponent.getRadarManagerProvider().get();
        subscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
        activityDependency = appComponent.activityDependency();
        activityTargetServiceModel = appComponent.targetServiceModelProvider.get();
        activitySubscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
        accountManager = appComponent.getAccountManagerProvider().get();

        //endregion

        // instantiate stored payment methods
        setContentView(R.layout.activity_generic_without_cart);
        // Fragments are added only on first creation. On recreation the fragment manager restores
        // them, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                callingScreen = getIntent().getStringExtra("com.telneto.bread.extra.ACTIVITY");
            }


            paymentListFragment = new StoredPaymentListFragment();

            final x mFragmentManager = this.mFragmentManager;
            h0 transaction = new h.m.b.a_2(mFragmentManager);


            if(spinnerFragment == null) {
                spinnerFragment = new ProgressSpinnerFragment();
            }

            // The spinner transaction is issued before the payment list fragment is shown.
            transaction.b(spinnerFragment, ProgressSpinnerFragment.class.getSimpleName());
            transaction.e();


            // The launching intent's extras become the list fragment's arguments.
            fragmentTransactionHelper.showFragmentWithArgs(mFragmentManager, paymentListFragment,
                    this.getIntent().getExtras(), false);

        }
    }

    //region fragment communication methods

    /**
     * A network event has begun (isWaiting = true) or ended (isWaiting = false).  We need to block
     * changes to the UI while the spinner is active.
     * @param e The progress spinner event.
     */
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount e) {
        updateSpinnerVisibility(e.isWaiting());
    }

    /**
     * The spinner that is blocking user input is now disabled and the UI can receive user input.
     * The activity needs to now trigger the fragment to update the UI at the appropriate time.
     */
    @Override
    public void hideSpinnerAndRefresh() {
        // The list fragment is absent after recreation from saved state; otherwise its view is
        // assumed to exist.
        if (paymentListFragment == null) {
            return;
        }
        paymentListFragment.signInText.setVisibility(View.GONE);
        paymentListFragment.resetPayments();
        paymentListFragment.attachPresenter();
    }

    /**
     * Handles the result of the screens launched to add a payment method.
     *
     * @param requestCode This is the reference code sent to the activity.
     * @param resultCode This is the reference code returned from the activity.
     * @param data This is additional information, such as the new credit card
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StoredPaymentListFragment fragment = this.paymentListFragment;
        if (fragment != null) {
            // Only these four request codes are handled, and only with RESULT_OK. Code 21 reads
            // the PayPal nonce from the payment session and needs no data intent. The other three
            // need a non-null data intent.
            if (requestCode == 21 || requestCode == 3 || requestCode == 5 || requestCode == 8765) {
                if (resultCode == RESULT_OK) {
                    if (requestCode == 21) {
                        // add the PayPal account
                        String payPalNonce = fragment.getPaymentSession().payPalNonce;
                        AddPayPalTask task = new AddPayPalTask(fragment.accountManager.getCurrentUser(), payPalNonce);
                        task.setCallback(new StoredPaymentListFragment$3(fragment));
                        if (!task.isRunning()) {
                            task.call();
                        }
                    } else if (data != null) {
                        if (fragment.getPaymentSession() != null) {
                            // The previous selection is cleared before the returned card is
                            // processed.
                            fragment.getPaymentSession().cardSelection.selectedCard = null;
                        }
                        PaymentCard card = (PaymentCard) data.getParcelableExtra(PaymentCard.class
                                .getSimpleName());
                        if (card != null) {
                            PaymentCardModel cardModel = fragment.paymentCardModel;
                            // && binds tighter than ||. For example, ADD_NO_SAVE=false with a
                            // "PROMO" card and canSavePromoCard=false gives doNotSave=true, while
                            // a non-PROMO card gives false.
                            boolean doNotSave = data.getBooleanExtra("com.telneto.bread.extra.ADD_NO_SAVE", false)
                                    || "PROMO".equals(card.getCardType()) && !fragment.canSavePromoCard;
                            AddCardRunnable addCardRunnable = new AddCardRunnable(cardModel, card, doNotSave);
                            // The card is added later on the main handler, so cardAdded and
                            // addNewCreditCard are already set when that runs.
                            cardModel.handler.mainHandler.post(addCardRunnable);
                            fragment.cardAdded = true;
                            // The fragment's default is used when the extra is absent.
                            fragment.addNewCreditCard = data.getBooleanExtra("EXTRA_ADD_NEW_CC",
                                    fragment.addNewCreditCardDefault);
                        }
                        String successMessage = data.getStringExtra("SNACKBAR_SUCCESS");
                        if (!fragment.stringUtils.isEmpty(successMessage)) {
                            // The color index must be a valid SnackbarColor ordinal. It defaults
                            // to 1 when the extra is missing.
                            int colorIndex = data.getIntExtra("SNACKBAR_COLOR", 1);
                            fragment.snackbarUtil.show(fragment.getView(), fragment.snackbarAnchor, successMessage,
                                    SnackbarColor.values()[colorIndex]);
                        }
                        // The presenter is reattached even when no card came back.
                        fragment.attachPresenter();
                    }
                }
            }
        } else {
            // With no list fragment present, any result closes the activity.
            finish();
        }
    }

    //endregion

    //region fragment management methods

    /**
     * Register for bus events while the activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so spinner events reach this activity only while it
        // is resumed.
        EnforcerProvider.getInstance().c(this);
    }

    /**
     * Unregister from bus events when the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        EnforcerProvider.getInstance().d(this);
    }

    /**
     * Animates the screen out when the back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // The null check comes first so that a missing extra falls through to the exit-down
        // animation.
        if (callingScreen != null && callingScreen.equals(ProfileFragment.class.getSimpleName())) {

            animateViewExitRight(
                    getWindow().getDecorView().findViewById(
                            R.id.layout_stored_payment_list));
        } else {
            animateViewExitDown(getWindow().getDecorView().findViewById(
                    android.R.id.content));
        }
    }

    //endregion
}
