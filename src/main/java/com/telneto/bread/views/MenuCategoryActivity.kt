/*
 * Hosts a menu category fragment in a generic layout. It picks the day-parted variant when the
 * category loader reports day parts, and it keeps a cart button hidden until a loaded menu finds
 * items in the cart. When an enter animation ends, it either opens the placard grid for a reward
 * that has an eligible item or acknowledges a pending reward with a snackbar. The activity is on
 * the event bus only between onResume and onPause, so menu-loaded and spinner events reach it only
 * while it is in the foreground. onCreate fills the base class's dependencies from the app
 * component before adding the fragment.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R
import com.telneto.bread.common.models.DiscountItemType
import app.shared.core.animation.AnimationListenerAdapter
import app.location.SnackbarStyle
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent
import app.shared.core.models.CategoryLoader
import app.shared.core.models.RewardHolder
import events.MenuLoadedEvent
import app.events2.ItemCount as ProgressSpinnerEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import d.f.a.b.b
import javax.inject.Inject
import com.telneto.bread.features.home.HomeActivity

class MenuCategoryActivity : BaseOmniActivity() {

  /**
   * Set in onCreate. After recreation it is looked up in content_frame, and the cast throws if a
   * fragment of another type is there.
   */
  lateinit var currentFragment: BaseCategoryFragment

  @Inject
  lateinit var appComponentTracker: CategoryLoader

  lateinit var cartButton: TelnetoCartButton

  override fun animateViewEnterRight(view: View) {
    val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
    animation.setAnimationListener(object : AnimationListenerAdapter() {
      override fun onAnimationEnd(animation: Animation) {
        onEnterAnimationEnd()
      }
    })
    view.startAnimation(animation)
  }

  override fun animateViewEnterBottom(view: View) {
    val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up)
    animation.setAnimationListener(object : AnimationListenerAdapter() {
      override fun onAnimationEnd(animation: Animation) {
        onEnterAnimationEnd()
      }
    })
    view.startAnimation(animation)
  }

  // Opens the item grid for a reward with an eligible item, otherwise confirms a pending reward
  private fun onEnterAnimationEnd() {
    val currentReward = RewardHolder.currentReward
    // Takes the first eligible item of type ITEM. A null reward or a null item list gives null.
    val discountItem = currentReward?.eligibleItems?.firstOrNull { it.itemType == DiscountItemType.ITEM }
    if (discountItem != null) {
      val fragment = currentFragment
      val intent = Intent(fragment.context, PlacardGridActivity::class.java)
      intent.putExtra("FROM_COMBO", false)
      // The category name falls back to an empty string when no reward is applied to the cart.
      intent.putExtra("CATEGORY_NAME", fragment.cartModel.appliedReward?.name ?: "")
      fragment.startActivity(intent)
    } else if (RewardHolder.hasPendingReward()) {
      // The reward is cleared before the snackbar, so a second animation end does not confirm it
      // again.
      RewardHolder.currentReward = null
      val fragment = currentFragment
      val fragmentView = fragment.view
      // The fragment's view is null before it is created, and in that case no snackbar is shown.
      if (fragmentView != null) {
        fragment.snackbarHelper.show(fragmentView, fragment.resources, R.string.rewards_applied, SnackbarStyle.LIGHT)
      }
    }
  }

  override fun onBackPressed() {
    // For deep-link entries, Home is also launched with CLEAR_TOP and NEW_TASK, so activities
    // above an existing Home in its task are cleared.
    animateViewExitRight(findViewById(android.R.id.content))
    // Reset home
    if(intent.getBooleanExtra("FROM_DEEP_LINK", false)){
      val intent = Intent(this, HomeActivity::class.java)
      intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_generic)
    // The component is cast to the generated type because the providers below are read from it.
    val appComponent = getAppComponent() as AppComponent
    accountAnalytics = appComponent.accountAnalytics()
    analytics = appComponent.analyticsProvider.get()
    cartModel = appComponent.cartModelProvider.get()
    globalConfigModel = appComponent.globalConfigModelProvider.get()
    fragmentTransactionHelper = FragmentNavigator()
    lifecycleAnalytics = appComponent.lifecycleAnalytics()
    handler = AnalyticsTracker()
    networkErrorHelper = AppComponent.networkErrorHelper()
    omniProgressSpinner = OmniProgressSpinner()
    telnetoAccountManager = appComponent.accountManagerProvider.get()
    paymentsModel = appComponent.paymentsModelProvider.get()
    runningTaskCounter = RunningTaskCounter()
    sharedPreferences = appComponent.sharedPreferences
    sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
    speedOrderModel = appComponent.speedOrderModelProvider.get()
    stringUtils = StringUtils()
    targetServiceModel = appComponent.targetServiceModelProvider.get()
    radarManager = appComponent.radarManagerProvider.get()
    subscriptionsModel = appComponent.subscriptionsModelProvider.get()
    appComponentTracker = appComponent.categoryLoaderProvider.get()
    // Only a first creation adds a fragment. After a restore, the fragment manager already holds
    // it in content_frame.
    if (savedInstanceState == null) {
      currentFragment = if (appComponentTracker.isDayParted()) MenuDayPartedFragment() else MenuCategoryFragment()
      fragmentTransactionHelper.addFragment(mFragmentManager, currentFragment, R.id.content_frame, false)
    } else {
      currentFragment = mFragmentManager.findFragmentById(R.id.content_frame) as BaseCategoryFragment
    }
    cartButton = findViewById(R.id.telneto_cart)
    // The cart button stays hidden until onMenuLoadedEvent finds items in the cart.
    cartButton.visibility = View.GONE
  }

  @b
  fun onMenuLoadedEvent(event: MenuLoadedEvent?) {
      if (cartModel.hasItems()) {
        // The pop animation plays first, and the button becomes visible when the animation ends.
        val bounce = AnimationUtils.loadAnimation(applicationContext, R.anim.placard_thumbnail_pop)
        cartButton.startAnimation(bounce)
        bounce.setAnimationListener(object : AnimationListenerAdapter() {
          override fun onAnimationEnd(animation: Animation) {
            cartButton.visibility = View.VISIBLE
          }
        })
      }
  }

  public override fun onPause() {
    super.onPause()
    // Paired with the registration in onResume, so no bus events are handled while paused.
    BusProvider.getDefault().unregister(this)
  }

  @b
  fun onProgressSpinnerEvent(event: ProgressSpinnerEvent) {
    // Shows or hides the shared progress spinner as the event reports.
    updateSpinnerVisibility(event.isShowing)
  }

  public override fun onResume() {
    super.onResume()
    BusProvider.getDefault().register(this)
  }
}
