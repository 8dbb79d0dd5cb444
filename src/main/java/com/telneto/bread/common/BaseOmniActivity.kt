/*
 * Base activity that injects shared models in onCreate and sits on the UnitMarker stack from
 * creation until destruction. It also tracks whether it is in the foreground. Each resume sets
 * that flag, registers a new error receiver with EnforcerProvider, hides the spinner when no tasks
 * run, tracks the screen and expires a cart older than twelve hours. Each pause clears the flag
 * and unregisters that receiver. Access and network errors do nothing unless the activity is in
 * the foreground. Sign-out and cart reset both relaunch the home activity with NEW_TASK and
 * CLEAR_TOP, and helper methods slide views in and out.
 */
package com.telneto.bread.common

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics2.AccountAnalytics
import analytics2.AnalyticsTracker
import analytics2.ScreenSource
import analytics2.ScreenTrackingOverrides
import app.analytics7.OptStatusAnalytics
import app.auth2.AuthManager
import app.events2.InvalidSessionEvent as AccessErrorEvent
import app.events2.ConfigResult
import app.events2.NetworkUnavailableEvent
import app.cart.upsell.TargetFeatureFlags
import app.injection.AppGlobals
import app.webview.compat.ActivityCallback
import com.adobe.marketing.mobile.MobileCore
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.HealthCheckHandler
import com.telneto.bread.common.utils.PhoneNumberValidator
import com.telneto.bread.common.utils.SharedPreferencesHelper as SharedPreferencesUtil
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.utils.UnitMarker
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.NetworkErrorHelper
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.network.utils.ScanningFeatureGate
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.telneto.bread.views.SplashActivity
import logging.Logger
import click.HealthCheckCallback
import com.google.firebase.c_2
import d.a.a.e0.SpeedOrderModel
import javax.inject.Inject

open class BaseOmniActivity : ActivityCallback() {
    /**
     * Assigned in onCreate. Calling getCurrentFragment before onCreate throws, because this
     * lateinit is still unset.
     */
    lateinit var mFragmentManager: FragmentManager
    /**
     * Passed unchanged to analytics.trackScreen on every resume; it stays null unless a subclass
     * sets it.
     */
    var screenTrackingOverrides: ScreenTrackingOverrides? = null

    /**
     * onActivityResult casts this to HealthCheckHandler, so anything assigned here must be that
     * type. While it is null, credential results are ignored.
     */
    @JvmField
    var mCredentialListener: HealthCheckCallback? = null
    /**
     * Holds the receiver registered in the latest onResume, so that onPause unregisters that same
     * instance.
     */
    private var busEventListener: Any? = null

    //dependencies
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var accountAnalytics: AccountAnalytics
    @Inject
    lateinit var fragmentTransactionHelper: FragmentNavigator

    @Inject
    lateinit var paymentsModel: PaymentMethodsManager

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var speedOrderModel: SpeedOrderModel

    @Inject
    lateinit var handler: MainLoopHandler

    //Omni Progress Spinner
    @Inject
    lateinit var omniProgressSpinner: OmniProgressSpinner

    @Inject
    lateinit var radarManager: TelnetoRadarReceiver

    @Inject
    lateinit var stringUtils: StringUtils2

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var lifecycleAnalytics: OptStatusAnalytics

    private lateinit var errorModal: ConfirmationDialog

    @Inject
    lateinit var networkErrorHelper: NetworkErrorHelper

    // Keeps track of the number of tasks that are currently running.
    @Inject
    lateinit var runningTaskCounter: RunningTaskCounter

    @Inject
    lateinit var scanningFeatureGate: ScanningFeatureGate

    /**
     * True only between onResume and onPause. The error handlers and updateSpinnerVisibility check
     * it, so a background activity shows no dialogs and makes no spinner changes.
     */
    private var isForeground = false

    /**
     * The intent captured in onCreate; the cart-expiry check in onResume reads its FROM_DEEP_LINK
     * extra.
     */
    private var activityIntent: Intent? = null

    /**
     * Pairs with addToStack in onCreate, so the activity leaves the stack once it is destroyed.
     */
    open override fun onDestroy() {
        super.onDestroy()
        removeFromStack()
    }

    /**
     * Called from onCreate. Together with removeFromStack in onDestroy, this keeps the activity in
     * UnitMarker.INSTANCE for its whole lifetime.
     */
    fun addToStack() {
        UnitMarker.INSTANCE.push(this)
    }

    fun removeFromStack() {
        UnitMarker.INSTANCE.remove(this)
    }

    /**
     * Turns off automatic sign-in in the Play services credentials client, then opens the home
     * screen. Passing true for signInIssue adds the SIGN_IN_ISSUE extra.
     */
    public open fun signOut(signInIssue: Boolean) {
        Credentials.getClient(this).disableAutoSignIn()
        resetToDefault(signInIssue)
    }

    private fun resetToDefault(signInIssue: Boolean) {
        val intent = Intent(this, HomeActivity::class.java)
        if (signInIssue) {
            intent.putExtra("SIGN_IN_ISSUE", true)
        }
        // If a home activity already exists in the task, CLEAR_TOP closes every activity above it,
        // so back navigation cannot return to the signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    fun animateViewEnterBottom(view: View) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_up)
        view.startAnimation(anim)
    }

    open fun animateViewEnterRight(view: View) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        view.startAnimation(anim)
    }

    fun animateViewExitRight(view: View) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
        anim.setAnimationListener(ActivityAnimationListener(this, 1))
        // Keeps the view at its off-screen end position after the animation finishes, instead of
        // letting it snap back.
        anim.fillAfter = true
        view.startAnimation(anim)
    }

    fun animateViewExitDown(view: View) {
        animateViewExitDown(view, c_2(0))
    }

    fun animateViewExitDown(view: View, callback: SignOutCallback) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_down)
        anim.setAnimationListener(FinishActivityAnimationListener(this, callback))
        anim.fillAfter = true
        view.startAnimation(anim)
    }

    fun animateViewEnterBottom(view: View, callback: SignOutCallback) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_up)
        anim.setAnimationListener(ActivityAnimationListener(callback, 0))
        view.startAnimation(anim)
    }

    fun isInForeground(): Boolean {
        return isForeground
    }

    fun finishWithResult() {
        // Slides the whole content view down, using the default callback of the one-argument
        // animateViewExitDown. The code here never calls setResult.
        animateViewExitDown(findViewById<View>(android.R.id.content))
    }

    /**
     * Returns the fragment of the top back stack entry, or null if the back stack is empty.
     */
    fun getCurrentFragment(): Fragment? {
        // Example: with three entries the index is 2, the top entry; with an empty back stack it
        // is -1 and the method returns null. A fragment is found only when the entry name equals
        // that fragment's tag.
        val index = mFragmentManager.backStackEntryCount - 1
        if (index >= 0) {
            val tag = mFragmentManager.getBackStackEntryAt(index).name
            return mFragmentManager.findFragmentByTag(tag)
        }
        return null
    }

    open fun trackScreen() {
        // Reads a ScreenSource extra keyed by the ScreenSource class's simple name. If the extra
        // is missing or has another type, the call below uses ScreenSource.Undefined instead.
        val screenSource =
            intent.getSerializableExtra(ScreenSource::class.java.simpleName) as? ScreenSource
        // Reports the simple name of the concrete subclass, not of BaseOmniActivity.
        analytics.trackScreen(
            javaClass.simpleName,
            screenTrackingOverrides,
            screenSource ?: ScreenSource.Undefined()
        )
    }

    /**
     * Does nothing while in the background. Otherwise the change is posted to the UI thread, so
     * callers on any thread can toggle the spinner.
     */
    fun updateSpinnerVisibility(visible: Boolean) {
        if (isInForeground()) {
            runOnUiThread { omniProgressSpinner.setVisibility(this, visible) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToStack()
        activityIntent = intent

        // Set up fragment manager and inject module
        mFragmentManager = supportFragmentManager
        // Injection runs after super.onCreate, so injected fields are unset during super.onCreate
        // and in anything it calls.
        AppGlobals.appComponent.inject(this)

        enableEdgeToEdge()

        // Do not allow landscape
        try {
            // If locking to portrait fails, the exception is logged and creation carries on.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
        MobileCore.d()
        // Unregisters the receiver from the latest resume. Since each resume registers a new one,
        // this stops registrations from piling up.
        busEventListener?.let { EnforcerProvider.getInstance().unregister(it) }
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        val listener = ActivityErrorReceiver(this)
        busEventListener = listener
        MobileCore.setApplication(application)
        MobileCore.e(lifecycleAnalytics.buildAnalyticsAttributes())
        EnforcerProvider.getInstance().register(listener)

        // Hide the spinner when no tasks are running.
        if (!runningTaskCounter.areAnyRunning()) {
            updateSpinnerVisibility(false)
        }

        trackScreen()
        // Cart expiry applies only to activities other than SplashActivity that have a cart. A
        // stored CART_CREATE_TIME of 0 means no time is recorded, so the check is skipped.
        if (cartModel.hasCart) {
            // Reset the cart once it is older than 12 hours.
            if (this !is SplashActivity) {
                val cartCreateTime = sharedPreferences.getLong("CART_CREATE_TIME", 0L)
                if (cartCreateTime != 0L) {
                    val time: Long = System.currentTimeMillis()
                    // 43,200,000 ms equals 12 hours. Example: a cart stamped at 1,000,000 expires
                    // once the clock reaches 44,200,000.
                    if (time >= cartCreateTime + 43200000L) {
                        // The stamp is set to 0 before acting, so the reset runs only once, and
                        // later resumes skip the check until a new time is stored.
                        sharedPreferences.edit().putLong("CART_CREATE_TIME", 0L).apply()
                        val launchIntent = activityIntent
                        // For a normal launch, handleOnCartResetEvent opens home with CART_RESET
                        // and clears the cart. For a deep-link launch, or when no intent was
                        // captured, only the cart is cleared and the current screen stays.
                        if (launchIntent != null && !launchIntent.getBooleanExtra("FROM_DEEP_LINK", false)) {
                            handleOnCartResetEvent()
                        } else {
                            cartModel.clearCart()
                        }
                    }
                }
            }
        }
    }

    // Called from the bus listener registered in onResume.
    fun onAccessError(event: AccessErrorEvent) {
        if (!isInForeground()) {
            return
        }
        // The splash screen does not sign out or show a dialog. Instead it posts a ConfigResult
        // that carries a TelnetoException to the bus.
        if (this is SplashActivity) {
            // Handle on splash activity
            EnforcerProvider.getInstance().post(ConfigResult(null, TelnetoException()))
            return
        }
        // Other screens show the token message and then sign out with signInIssue false, so home
        // opens without the SIGN_IN_ISSUE extra.
        ConfirmationDialog(this).showMessage(
            true,
            null,
            getString(R.string.access_token_message),
            getString(R.string.okay),
            null
        )

        signOut(false)
    }

    // Called from the bus listener registered in onResume.
    fun onNetworkError(event: NetworkUnavailableEvent) {
        if (!isInForeground()) {
            // If activity is in background::skip
            return
        }
        // As with access errors, the splash screen gets a failed ConfigResult instead of a dialog.
        if (this is SplashActivity) {
            // Handle on splash activity
            EnforcerProvider.getInstance().post(ConfigResult(null, TelnetoException()))
            return
        }
        val view = findViewById<View>(android.R.id.content)
        networkErrorHelper.displayNetworkErrorDialog(view, this)
    }

    fun handleOnCartResetEvent() {
        // Does nothing on the splash screen. Elsewhere, the home activity is started before the
        // cart is cleared.
        if (this !is SplashActivity) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("CART_RESET", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            cartModel.clearCart()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 112 with RESULT_OK is handled. A cancelled result, a missing
        // credential or an unset listener falls through with no action.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            if (mCredentialListener != null && credential != null) {
                val validator = PhoneNumberValidator(stringUtils)
                // An id that passes this phone-number check is never passed to signIn.
                if (validator.isValidPhoneNumber(credential.id)) {
                    val listener = mCredentialListener as HealthCheckHandler
                    val status = Status(0)
                    if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        val resolvingActivity = listener.activity
                        if (resolvingActivity != null) {
                            try {
                                status.startResolutionForResult(resolvingActivity, 112)
                                return
                            } catch (e: IntentSender.SendIntentException) {
                                // If the resolution intent cannot be sent, the callback is
                                // refreshed instead.
                                listener.callback.refresh()
                                return
                            }
                        }
                    }
                    listener.callback.refresh()
                } else {
                    val listener = mCredentialListener as HealthCheckHandler
                    // Only credentials with no account type whose id fails the phone number check are signed
                    // in. All others report failure.
                    if (credential.accountType == null) {
                        // This check uses the listener's own validator, not the one built from
                        // stringUtils above.
                        if (listener.phoneNumberValidator.isValidPhoneNumber(credential.id)) {
                            listener.callback.refresh()
                            return
                        }
                        listener.navigator.signIn(credential.id, credential.password, true, false)
                        return
                    }
                    listener.callback.refresh()
                }
            }
        }
    }

    companion object {
        /** The shared do-nothing step that the animation listeners run after a sign-out callback. */
        @JvmStatic
        fun noOp() {
        }

        // The bus receiver forwards its events through these.
        @JvmStatic
        fun handleAccessError(activity: BaseOmniActivity, event: AccessErrorEvent) = activity.onAccessError(event)

        @JvmStatic
        fun handleNetworkError(activity: BaseOmniActivity, event: NetworkUnavailableEvent) = activity.onNetworkError(event)
    }
}
