/*
 * Hosts the speed order flow. On first creation it shows SpeedOrderFragment to signed-in users and
 * SpeedOrderGuestFragment to guests, and it acts as CheckoutHost for a CheckoutFragment. That
 * fragment is passed to the transaction together with its class's simple name, the same string
 * checkoutFragment() uses for its lookup, and onActivityResult relies on this to pass payment
 * results on. Event bus registration follows onResume and onPause.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.telneto.bread.R
import d.a.a.a.CheckoutFragment
import com.telneto.bread.callbacks.CheckoutHost
import app.auth2.AuthManager as TelnetoAccountManager
import app.events2.ItemCount as ProgressSpinnerEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils
import d.a.a.BaseActivity2
import app.di2.DaggerAppComponent as AppComponent2
import d.f.a.b.b
import h.m.b.a_2
import javax.inject.Inject

class SpeedOrderActivity : d.a.a.BaseActivity2(), CheckoutHost {
    @Inject
	lateinit var accountManager: TelnetoAccountManager

    /**
     * True only for an instance created without saved state. It decides which spinner events
     * onProgressSpinnerEvent lets through.
     */
    private var animateOnStart = false

    /**
     * Both fragments are created only on first creation, so after recreation from saved state
     * these stay null.
     */
    private var speedOrderFragment: SpeedOrderFragment? = null

    private var guestFragment: SpeedOrderGuestFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collaborators are filled by hand from the app component before setContentView runs.
        val appComponent = getAppComponent() as AppComponent2
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = AnalyticsTracker()
        networkErrorHelper = AppComponent2.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        speedOrderModel = appComponent.speedOrderModelProvider.get()
        stringUtils = StringUtils()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        activityHelper = appComponent.activityHelper()
        activityTargetServiceModel = appComponent.targetServiceModelProvider.get()
        activitySubscriptionsModel = appComponent.subscriptionsModelProvider.get()
        accountManager = appComponent.telnetoAccountManagerProvider.get()
        setContentView(R.layout.activity_generic_without_cart)

        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them.
        if (savedInstanceState == null) {
            animateOnStart = true
            speedOrderFragment = SpeedOrderFragment()
            guestFragment = SpeedOrderGuestFragment()

            if (accountManager.isSignedIn()) {
                val args = Bundle()
                args.putBoolean("com.telneto.bread.extra.ANIMATE", true)
                val transaction = a_2(mFragmentManager)
                // The string passed here is the one checkoutFragment() later looks up.
                transaction.h(0, CheckoutFragment(), CheckoutFragment::class.java.simpleName, 1)
                transaction.e()

                FragmentNavigator.replaceFragment(mFragmentManager, speedOrderFragment, false)
            } else {
                FragmentNavigator.replaceFragment(mFragmentManager, guestFragment, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Events, spinner updates among them, arrive only between onResume and onPause. Each
        // register call has a matching unregister.
        EventBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
    }

    /**
     * The guest screen is replaced and the checkout fragment set up only when the user becomes
     * signed in and speedOrderFragment exists. In every other case, including sign-out or a
     * recreated instance where that field is null, the activity exits as it does on back.
     */
    override fun onSignInStateChanged() {
        if (accountManager.isSignedIn()) {
            val frag = speedOrderFragment
            if (frag != null) {
                val transaction = a_2(mFragmentManager)
                transaction.h(0, CheckoutFragment(), CheckoutFragment::class.java.getSimpleName(), 1)
                transaction.e()

                FragmentNavigator.replaceFragment(mFragmentManager, frag, false)
                return
            }
        }
        onBackPressed()
    }

    /**
     * super is not called, so back never pops fragments here; the content root goes to
     * animateViewExitDown instead.
     */
    override fun onBackPressed() {
        val rootView = findViewById<View>(android.R.id.content)
        animateViewExitDown(rootView)
    }

    @b
    fun onProgressSpinnerEvent(event: ProgressSpinnerEvent) {
        // On a fresh start both show and hide events update the spinner; on a recreated instance
        // only hide events do. For example, shouldShow() true with animateOnStart false is
        // ignored.
        if (animateOnStart || !event.shouldShow()) {
            updateSpinnerVisibility(event.shouldShow())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1012 is handled. RESULT_OK with data yields PaymentData. RESULT_OK
        // without data, or AutoResolveHelper.RESULT_ERROR, reports the data as unavailable. Any
        // other result code, such as a cancel, does nothing.
        if (requestCode == 1012) {
            checkoutFragment()

            var payData: PaymentData? = null
            when (resultCode) {
                Activity.RESULT_OK ->
                    if (data != null)
                        payData = PaymentData.getFromIntent(data)
                    else checkoutFragment().onPaymentDataUnavailable()
                AutoResolveHelper.RESULT_ERROR ->
                    checkoutFragment().onPaymentDataUnavailable()
            }

            val fragment = checkoutFragment()
            if (payData != null) {
                // The payment data is processed with the current sign-in state, read from the
                // fragment's account manager.
                fragment.paymentProcessor.processPaymentData(payData, fragment.telnetoAccountManager.isSignedIn())
            }
        }
    }

    override
    fun checkoutFragment(): CheckoutFragment {
        // The cast throws if the lookup under this tag finds no fragment or finds one of another
        // type. Every call also marks the fragment as embedded.
        val fragment = supportFragmentManager.I(CheckoutFragment::class.java.simpleName) as CheckoutFragment
        fragment.embedded = true
        return fragment
    }
}
