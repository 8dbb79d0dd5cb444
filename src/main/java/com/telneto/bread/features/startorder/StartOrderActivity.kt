/*
 * Builds the start-order screen: onCreate fills the base activity's injected fields from the app
 * component, registers the activity, sets the Compose content and plays an enter animation. Data
 * flows from the view model into the activity: visibilityState, scopeManager callbacks and
 * sheetState each go to a StartOrderActionHandler with a different mode. StartOrderCallbacks
 * supplies the view model factory (mode 0) and the exit work (mode 1). Registration with
 * SharedStateHolder and EnforcerProvider in onCreate is paired with removal in onDestroy. The
 * first-load flag is checked and completed both in onCreate and in finishLoginFlow.
 */
package com.telneto.bread.features.startorder

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import eventbus.Subscribe
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.features.pdp.ObserverAdapter
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent
import app.payment3.SharedStateHolder
import app.events2.ItemCount as ProgressSpinnerEvent
import analytics2.ScreenTrackingOverrides

class StartOrderActivity : BaseLoginActivity() {

  /**
   * Created lazily on first access, with the factory built by StartOrderCallbacks mode 0 from the
   * intent extras and cast to ViewModelProvider.Factory. The first access therefore has to happen
   * once the activity has its intent, as it does in onCreate.
   */
  val viewModel: StartOrderViewModel by viewModels {
    StartOrderCallbacks(this, 0).invoke() as ViewModelProvider.Factory
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Setup injected vars
    val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
    accountAnalytics = appComponent.accountAnalytics()
    analytics = appComponent.analyticsProvider.get()
    cartModel = appComponent.cartModelProvider.get()
    globalConfigModel = appComponent.globalConfigModelProvider.get()
    fragmentTransactionHelper = FragmentNavigator()
    lifecycleAnalytics = appComponent.lifecycleAnalytics()
    handler = MainLoopHandler()
    networkErrorHelper = DaggerAppComponent.networkErrorHelper()
    omniProgressSpinner = OmniProgressSpinner()
    telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
    paymentsModel = appComponent.paymentsModelProvider.get()
    runningTaskCounter = RunningTaskCounter()
    scanningFeatureGate = appComponent.scanningFeatureGate()
    sharedPreferences = appComponent.sharedPreferences()
    sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
    stringUtils = StringUtils2()
    targetServiceModel = appComponent.targetServiceModelProvider.get()
    radarManager = appComponent.radarManagerProvider.get()
    subscriptionsModel = appComponent.subscriptionsModelProvider.get()
    authenticationHelper = appComponent.maestroHelper()
    targetServiceModel = appComponent.targetServiceModelProvider.get()
    subscriptionsModel = appComponent.subscriptionsModelProvider.get()
    orderModel = appComponent.checkoutRepositoryProvider.get()
    orderRepository = appComponent.orderHistoryRepositoryProvider.get()
    // Both registrations are undone in onDestroy, before super.onDestroy, so each created activity
    // is released when it is destroyed.
    SharedStateHolder.INSTANCE.push(this)
    EnforcerProvider.getInstance().register(this)

    // Exit animation and cart cleanup when the screen closes
    k_2.O(this, StartOrderCallbacks(this, 1))

    // Only a signed-out user on the first load gets the sign-up string as signUpEmail and a null
    // signUpPassword. The flag is completed first, the same check-then-complete pairing that
    // finishLoginFlow uses.
    if (!viewModel.isSignedIn()) {
      if (viewModel.isFirstLoad) {
        viewModel.markFirstLoadComplete()
        signUpEmail = getString(StringResource(R.string.sign_up).resId)
        signUpPassword = null
      }
    }

    // A signal (an order type with no next screen: catering) opens the catering site.
    viewModel.visibilityState.observe(this, ObserverAdapter(4) { StartOrderActionHandler(this, 1)(it) })

    setContent {
      StartOrderScreenContent(this).invoke()
    }

    // The enter direction matches the exit in StartOrderCallbacks mode 1. A modal screen enters
    // from the bottom and leaves downward; otherwise it enters from the right and leaves to the
    // right.
    if (viewModel.isModalPresentation()) {
      animateViewEnterBottom(findViewById(android.R.id.content))
    } else {
      animateViewEnterRight(findViewById(android.R.id.content))
    }

    // The view model's navigation (the chosen order type's next screen) opens through the action
    // handler, which hands each destination the combo bundle.
    viewModel.scopeManager.onCallback { StartOrderActionHandler(this, 0)(it) }
    viewModel.sheetState.observe(this, ObserverAdapter(4) { StartOrderActionHandler(this, 2)(it) })
  }

  override fun onDestroy() {
    SharedStateHolder.INSTANCE.remove(this)
    EnforcerProvider.getInstance().unregister(this)
    super.onDestroy()
  }

  /**
   * An event-bus handler that forwards the event's isVisible flag unchanged to
   * updateSpinnerVisibility.
   */
  @Subscribe
  fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
    updateSpinnerVisibility(progressSpinnerEvent.isVisible)
  }

  override fun onResume() {
    // This is assigned before super.onResume(), so it is already in place when the base class's
    // onResume runs.
    screenTrackingOverrides =
        ScreenTrackingOverrides(null, mutableMapOf("cd.appPageType" to "Order_Setup_Home"), null)
    super.onResume()
  }

  /**
   * This marks the first load complete only if it is still pending, so repeated login completions
   * leave the flag alone.
   */
  override fun finishLoginFlow() {
    if (viewModel.isFirstLoad) {
      viewModel.markFirstLoadComplete()
    }
  }
}
