/*
 * Hosts SubscriptionsLandingFragment in content_frame and routes the results of the activities it
 * starts. After request 200 or 300, an active, logged-in account is sent to the management screen
 * or the cafe selector, depending on whether a subscription exists. onCreate fills the injected
 * fields from the app component and adds or recovers the fragment. The activity registers with two
 * event-bus instances, one from onCreate to onDestroy and one from onResume to onPause, and turns
 * progress-spinner events into spinner visibility.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.telneto.bread.common.utils.EventBusProvider
import c.a.a.e0.SubscriptionsModel
import app.events2.ItemCount as ProgressSpinnerEvent
import c.a.a.f0.s.AnalyticsHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import c.a.a.h0.SubscriptionsApi
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent
import c.i.a.c.b

import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R

import javax.inject.Inject

class SubscriptionsLandingActivity : BaseOmniActivity() {

	@Inject
	lateinit var subscriptionsModel: SubscriptionsModel
	@Inject
	lateinit var subscriptionsApi: SubscriptionsApi

	/**
	 * Replaced in onCreate by the fragment the FragmentManager restores, so results reach the
	 * fragment on screen rather than this fresh instance.
	 */
	private var landingFragment = SubscriptionsLandingFragment()

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		when (requestCode) {
			// resultCode is ignored for these codes. For example, code 300 with a logged-in,
			// active account and no active subscription opens CafeSelectorActivity with
			// IN_SUBSCRIPTION_FLOW true and the fragment's campaignId. A logged-out user gets no
			// action.
			200, 300 -> {
				if (telnetoAccountManager.isLoggedIn()) {
					if (telnetoAccountManager.isAccountActive()) {
						val activityClass =
							if (subscriptionsModel.hasActiveSubscription()) SubscriptionsManagementActivity::class.java else CafeSelectorActivity::class.java
						Intent(applicationContext, activityClass).apply {
							putExtra("IN_SUBSCRIPTION_FLOW", true)
							putExtra("SUBSCRIPTION_TITLE", landingFragment.campaignId)
							startActivity(this)
							// Zero animation ids suppress the transition animation.
							overridePendingTransition(0, 0)
						}
					} else {
						landingFragment.showAccountSuspendedDialog()
					}
				}
			}

			112 ->
				if (resultCode == 1001) landingFragment.showSignInSheet()
		}
	}

	/**
	 * super is not called, so the default back behaviour does not run. Instead the fragment is
	 * told it is visible and the landing layout is animated out to the right.
	 */
	override fun onBackPressed() {
		landingFragment.onFragmentVisible()
		window.decorView.findViewById<View>(R.id.subscriptionsLandingLayout).let(::animateViewExitRight)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_generic_without_cart)
		val appComponent = appComponent as AppComponent
		accountAnalytics = appComponent.accountAnalytics()
		analytics = appComponent.analyticsProvider.get()
		cartModel = appComponent.cartModelProvider.get()
		globalConfigModel = appComponent.globalConfigModelProvider.get()
		fragmentTransactionHelper = FragmentNavigator()
		googleApiClientHelper = appComponent.googleApiClientHelperProvider.get()
		lifecycleAnalytics = appComponent.lifecycleAnalytics()
		handler = AnalyticsHandler()
		networkErrorHelper = AppComponent.networkErrorHelper()
		omniProgressSpinner = OmniProgressSpinner()
		telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
		paymentsModel = appComponent.paymentsModelProvider.get()
		runningTaskCounter = RunningTaskCounter()
		sharedPreferences = appComponent.sharedPreferences
		sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
		speedOrderModel = appComponent.speedOrderModelProvider.get()
		stringUtils = StringUtils()
		subscriptionsApi = appComponent.subscriptionsApi()
		subscriptionsModel = appComponent.subscriptionsModelProvider.get()
		EventBusProvider.instance.register(this)
		initializeFacebookLoginManager()


		// On a fresh start the fragment is added. After recreation the restored one is reused, and
		// the default instance stays if no fragment of that type is found.
		if (savedInstanceState == null)
			fragmentTransactionHelper.showFragment(mFragmentManager, landingFragment, R.id.content_frame, false)
		else
			(mFragmentManager.findFragmentById(R.id.content_frame) as? SubscriptionsLandingFragment)?.let { landingFragment = it }
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBusProvider.instance.unregister(this)
	}

	override fun onPause() {
		super.onPause()
		EventBus.getInstance().unregister(this)
	}

	@Suppress("unused")
	@b
	fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
		updateSpinnerVisibility(progressSpinnerEvent.isVisible())
	}

	override fun onResume() {
		super.onResume()
		EventBus.getInstance().register(this)
	}
}
