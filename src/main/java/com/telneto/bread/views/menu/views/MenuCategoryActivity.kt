/*
 * An activity for a menu category screen that takes login handling from BaseLoginActivity and
 * filters Braze in-app messages. onCreate registers menuViewModel as a lifecycle observer, fills
 * the inherited dependency fields from the app component, slides the content in from the right,
 * then passes a MenuCategoryAction to k_2.O. Each onResume launches a second MenuCategoryAction in
 * lifecycleScope. Other screens open it through the companion's NavigationData builder, and login
 * completion and drawer dismissal are forwarded to the search and recents view models.
 */
package com.telneto.bread.views.menu.views

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.AnimationEndHandler
import com.telneto.bread.features.confirmcafe.ComposeScreenLambda
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel
import coil.util.k_2
import logging.Logger2
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow
import com.telneto.bread.common.views.bottomNav.G
import com.telneto.bread.common.views.bottomNav.NavItem
import app.di2.DaggerAppComponent
import r1.ComposableContent

class MenuCategoryActivity : BaseLoginActivity(), IInAppMessageManagerListener
{

    // The screen's default composable wraps a ComposeScreenLambda bound to this activity, with the
    // numeric arguments passed as they stand.
    override fun getDefaultContent(): @Composable () -> Unit = ComposableContent(-1983068075, ComposeScreenLambda(this, 16), true)

    override fun getNavItems(): StateFlow<List<NavItem>> = G(this)
    // Each of these view models is created lazily on first access and scoped to this activity, so
    // it survives configuration changes.
    val menuViewModel: MenuCategoryViewModel by viewModels()
    val categoryViewModel: RecentsAndFavoritesViewModel by viewModels()
    val searchViewModel by viewModels<MenuSearchViewModel>()

    companion object {

        // Key for the active tab
        const val TAB_KEY = "ACTIVE_TAB"

        //Builder for category navigation
        fun buildNavigationData(categoryId: Long?, subCategoryId: Long?): NavigationData {

            // Only non-null ids get an entry, so a missing id leaves no key rather than a null
            // value: buildNavigationData(5, null) gives extras {CATEGORY_ID=5}, and both null
            // gives an empty map.
            val navMap = mutableMapOf<String, Long>()

            categoryId?.let {
                navMap["CATEGORY_ID"] = it
            }

            subCategoryId?.let {
                navMap["SUB_CATEGORY_ID"] = it
            }

            return NavigationData(
                MenuCategoryActivity::class.java,
                extras = navMap,
            )
        }
    }


    override fun animateViewEnterRight(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        // AnimationEndHandler is attached before the animation starts, so it is in place when the
        // slide-in ends.
        animation.setAnimationListener(AnimationEndHandler(this, 1))

        view.startAnimation(animation)
    }


    // When i_2.P returns false for this activity the message is discarded; otherwise the qualified
    // super call falls back to the listener interface's default handling.
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        return if (!i_2.P(this@MenuCategoryActivity)) {
              InAppMessageOperation.DISCARD
        } else super<IInAppMessageManagerListener>.beforeInAppMessageDisplayed(inAppMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger2.log("MenuCategoryActivity")

        // LifeCycle Observer
        lifecycle.addObserver(menuViewModel)

        (TelnetoApp.getAppComponent() as DaggerAppComponent).let {
            // The cast exposes the concrete component's providers and throws ClassCastException if
            // the app component is any other type; some fields get fresh instances instead of
            // provided ones.
            accountAnalytics = it.accountAnalytics()
            analytics = it.analyticsProvider.get()
            cartModel = it.cartModelProvider.get()
            globalConfigModel = it.globalConfigModelProvider.get()
            fragmentTransactionHelper = FragmentNavigator()
            lifecycleAnalytics = it.lifecycleAnalytics()
            handler = MainLoopHandler()
            // This helper comes from a static call on DaggerAppComponent, not from the component
            // instance.
            networkErrorHelper = DaggerAppComponent.networkErrorHelper()
            omniProgressSpinner = OmniProgressSpinner()
            telnetoAccountManager = it.telnetoAccountManagerProvider.get()
            paymentsModel = it.paymentsModelProvider.get()
            runningTaskCounter = RunningTaskCounter()
            scanningFeatureGate = it.scanningFeatureGate()
            sharedPreferences = it.createSharedPreferences()
            sharedPreferencesUtil = it.createSharedPreferencesUtil()
            stringUtils = StringUtils2()
            targetServiceModel = it.targetServiceModelProvider.get()
            radarManager = it.radarManagerProvider.get()
            subscriptionsModel = it.subscriptionsModelProvider.get()
            authenticationHelper = it.customizationsUtil()
            targetServiceModel = it.targetServiceModelProvider.get()
            subscriptionsModel = it.subscriptionsModelProvider.get()
            orderModel =  it.dynamicPricingProvider.get()
            orderRepository = it.orderHistoryRepositoryProvider.get()
        }

        // android.R.id.content is the root container of the activity's content, so the whole
        // screen slides in.
        val view = findViewById<View>(android.R.id.content)
        animateViewEnterRight(view)

        k_2.O(this, MenuCategoryAction(this, 0))

    }

    override fun onResume() {
        super.onResume()
        // The action is invoked inside a coroutine on lifecycleScope, so it runs again on every
        // resume and is cancelled if the activity is destroyed first.
        val callback = MenuCategoryAction(this, 1)
        lifecycleScope.launch {
            callback()
        }
    }

    override fun finishLoginFlow() {
        // After a completed login, any pending product in the search view model is processed and
        // then the recents list is reloaded.
        searchViewModel.processPendingProduct()
        categoryViewModel.loadRecents()
    }

    override fun onDrawerDismissed() {
        searchViewModel.clearPendingProductIfLoggedOut()
    }
}
