/*
 * Hosts the profile screen as Compose content and ties it to login state, EnforcerProvider and the
 * Braze in-app message manager. Creation wires the navigation callback, back handling and the
 * Braze listener. It then shows the content with an enter animation for a logged-in user, or the
 * plain compose screen otherwise. onResume registers with EnforcerProvider and Braze and either
 * fetches the profile or redraws, and onPause undoes both registrations. A sign-out event clears
 * cached orders, payments, cart, most stored preferences, targeting data, location tracking and
 * subscriptions before redrawing.
 */
package com.telneto.bread.features.profile.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import eventbus.Subscribe
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.profile.viewmodels.ProfileSettingsViewModel
import com.stripe.android.camera.t
import app.events2.ItemCount as ProgressSpinnerEvent
import events.SignOutEvent
import com.telneto.bread.common.models.Subscriptions
import app.inject.handleUpsellMessage

class ProfileActivity : BaseLoginActivity(), IInAppMessageManagerListener {

    val viewModel: ProfileSettingsViewModel by viewModels()

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Runs at construction, before onCreate, which satisfies the rule that
     * registerForActivityResult be called before the activity starts; the result itself is
     * ignored.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ -> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)

        // A tapped row's page opens (after a new sign-in when the last one is not recent).
        viewModel.navigationManager.onCallback(ProfileActivityCallback(this, 2))
        viewModel.eventBus.observe(this) { }
        viewModel.events.observe(this) { }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Leaves the way the screen came in, to the right, as the other enter-right screens do.
                    animateViewExitRight(findViewById(android.R.id.content))
                }
            }
        )
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)

        // Only on a fresh start; after recreation onCreate sets no content, and onResume redraws
        // only for a logged-out user.
        if (savedInstanceState == null) {
            if (viewModel.telnetoAccountManager.isLoggedIn()) {
                animateViewEnterRight(findViewById(android.R.id.content))
                showLoadingContent()
            } else {
                showComposeContent()
            }
        }
    }

    fun showComposeContent() {
        setContent {
            MainContent(composeCallback = { event -> }, signOut = { signOut(it) })
        }
    }

    private fun showLoadingContent() {
        setContent {
            MainContent(composeCallback = { event -> }, signOut = { signOut(it) })
        }
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // A false result from i_2.P discards the message outright. Otherwise an
        // onboardingPointsOverlay button is tried first, then the upsell handler, then the
        // listener's default.
        if (!i_2.P(this)) {
            return InAppMessageOperation.DISCARD
        }
        val actionButtonModel = i_2.d0(inAppMessage, "onboardingPointsOverlay")
        val operation =
            if (actionButtonModel != null) {
                t(viewModel.navigationManager, actionButtonModel)
            } else {
                null
            }
        if (operation != null) {
            return operation
        }
        val operation2 = inAppMessage.handleUpsellMessage(globalConfigModel)
        return operation2 ?: super<IInAppMessageManagerListener>.beforeInAppMessageDisplayed(inAppMessage)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registrations in onResume, so this activity is registered only between
        // resume and pause; the Braze listener is also cleared here.
        EnforcerProvider.getInstance().unregister(this)

        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        // Events that arrive while the activity is not in the foreground are dropped, not queued.
        if (isInForeground()) {
            updateSpinnerVisibility(progressSpinnerEvent.hasItems())
        }
    }

    override fun onResume() {
        super.onResume()
        EnforcerProvider.getInstance().register(this)

        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)

        // A logged-in user's profile is fetched again on every resume.
        if (telnetoAccountManager.isLoggedIn()) {
            viewModel.fetchProfile()
        } else {
            showComposeContent()
        }
    }

    @Subscribe
    fun onSignOutEvent(signOutEvent: SignOutEvent) {
        // Only an instance in the foreground does this cleanup; a background instance ignores the
        // event.
        if (isInForeground()) {
            signOut(false)
            orderRepository.orderHistoryCache.clear()
            paymentsModel.savedPaymentMethods = null
            cartModel.clearCart()
            // Keys named here survive sign-out; every other stored preference key is removed
            // below.
            val exclude: List<String> = listOf(
                "GEOFENCE_IDS",
                "TELNETO_ARRIVAL_GEOFENCE_IDS",
                "RECENT_ORDERS_KEY_V2",
                "SHOW_ONBOARDING",
                "FCM_REGISTRATION_DATA_KEY_V2",
                "INSTANCE_ID",
                "GLOBAL_CONFIG_MESSAGING_MAP",
                "TAKE_OVER_MAP",
                "HAS_DISCLOSED_LOCATION_USAGE",
                "CONTACT_FREE_PUSH_DATE_TIME",
                "CONTACT_FREE_PUSH_DATE_TIME",
                "SURVEY_SUBMITTED_ORDER_ID",
                "CAFE_MESSAGE_MODAL_SEEN",
                "LAST_SEEN_UPDATE_PAYMENT_METHOD_NOTIFICATION",
                "VIEW_DATA_UPSELL_ADD_TO_CART",
                "VIEW_DATA_UPSELL_ORDER_CONF",
                "GLOBAL_CONFIG",
                "USER_OPTED_IN_FOR_DATA_SHARING",
                "SUBSCRIPTION_CANCELLATION_TIME"
            )
            // Remove every stored preference except the ones that outlive a sign-out
            sharedPreferencesUtil.preferences.all.keys.forEach { key ->
                if (!exclude.contains(key)) {
                    // Each key gets its own edit and apply, and apply writes to disk
                    // asynchronously.
                    sharedPreferencesUtil.preferences.edit().remove(key).apply()
                }
            }
            targetServiceModel.resetAndPrefetch()
            targetServiceModel.loaded = null
            targetServiceModel.cleared = null
            radarManager.stopTracking()
            // The static subscriptions cache is emptied before fetchSubscriptions is called with
            // true and a callback that does nothing.
            Subscriptions.subscriptions = null
            subscriptionsModel.fetchSubscriptions(true) {}
            showComposeContent()
        }
    }

    /**
     * After login finishes, the compose screen is set again with the same content the two show
     * methods use.
     */
    override fun finishLoginFlow() {
        setContent {
            MainContent(composeCallback = { event -> }, signOut = { signOut(it) })
        }
    }
}
