/*
 * Provides a base activity that loads injected app-wide models into each subclass screen and
 * reacts to lifecycle, bus and sign-in events. onCreate adds the activity to a shared stack and
 * injects its fields. onResume marks it foreground, registers a fresh bus listener, passes
 * lifecycle context to MobileCore, may ask for the spinner to be hidden, tracks the screen and
 * expires an old cart. onPause clears the foreground flag and unregisters the listener. Saved
 * Google credentials and Facebook login results both come back through onActivityResult, and
 * sign-out and cart reset both restart HomeActivity with CLEAR_TOP.
 */
package com.telneto.bread

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.adobe.marketing.mobile.MobileCore
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telneto.bread.managers.radar.RadarManager
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.services.TargetServiceModel
import com.telneto.bread.views.HomeActivity
import com.telneto.bread.views.TelnetoCartButton
import com.telneto.bread.views.SplashActivity
import d.a.a.CredentialCallback
import d.a.a.FacebookErrorTask
import d.a.a.FacebookLoginTask
import d.a.a.SpinnerVisibilityTask
import d.a.a.e0.ActivityStackHelper
import com.telneto.bread.order.CartModel
import d.a.a.e0.PaymentsModel
import d.a.a.e0.SpeedOrderModel
import d.a.a.e0.SubscriptionsModel
import analytics2.AccountAnalytics
import d.a.a.f0.b.Analytics
import app.auth2.AuthManager as TelnetoAccountManager
import d.a.a.f0.i.AccessErrorEvent
import events.ErrorEvent
import d.a.a.f0.i.NetworkErrorEvent
import events.SignOutEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.NetworkErrorHelper
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import d.a.a.i0.CredentialResultCallback
import com.telneto.bread.common.utils.SharedPreferencesUtil
import d.a.a.o.b.CredentialListener
import d.a.a.r.c.LifecycleAnalytics
import d.a.a.r.j.ConfirmDialog
import d.a.a.r.j.CredentialCompleteListener
import d.a.a.r.j.CredentialHelper
import d.a.a.r.j.CredentialIdValidator
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils
import app.di2.AppComponent
import app.di2.DaggerAppComponent as AppComponentImpl
import h.b.b.h_2
import h.m.b.x
import java.util.Objects
import javax.inject.Inject

/**
 * Subclasses must call super.onCreate before reading any injected field or mFragmentManager. Those
 * lateinit fields are assigned there, and reading them earlier throws.
 */
open class BaseOmniActivity : h_2() {

    companion object {

        /**
         * Threshold for runningTaskCounter.count. onResume asks for the spinner to be hidden only
         * when the count is not above this value.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set true in onResume and false in onPause. Both bus error handlers return without acting
     * while it is false.
     */
    private var mIsForeground: Boolean = false

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var accountAnalytics: AccountAnalytics

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cartModel: CartModel

    @Inject
    lateinit var paymentsModel: PaymentsModel

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var speedOrderModel: SpeedOrderModel

    @Inject
    lateinit var handler: AnalyticsTracker

    @Inject
    lateinit var networkErrorHelper: NetworkErrorHelper

    @Inject
    lateinit var targetServiceModel: TargetServiceModel

    @Inject
    lateinit var lifecycleAnalytics: LifecycleAnalytics

    @Inject
    lateinit var runningTaskCounter: RunningTaskCounter

    @Inject
    lateinit var radarManager: RadarManager

    @Inject
    lateinit var stringUtils: StringUtils

    @Inject
    lateinit var omniProgressSpinner: OmniProgressSpinner

    @Inject
    lateinit var fragmentTransactionHelper: FragmentNavigator

    @Inject
    lateinit var telnetoAccountManager: TelnetoAccountManager

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @JvmField
    var mErrorModal: ConfirmDialog? = null

    /**
     * Intent captured in onCreate. onResume reads its FROM_DEEP_LINK extra to choose between a
     * full cart reset and a clear-only reset.
     */
    private var mActivityIntent: Intent? = null

    /**
     * Copied into telnetoAccountManager on each successful Facebook login, before the login task
     * is queued.
     */
    @JvmField
    var mIsFacebookAssociateCalled: Boolean = false

    @JvmField
    var mIsFacebookSignUpInProgress: Boolean = false

    /**
     * Kept by fetchCredential so that a credential arriving in onActivityResult with request code
     * 112 reaches the same listener.
     */
    @JvmField
    var mCredentialListener: CredentialListener? = null

    @JvmField
    var mFacebookLoginManager: LoginManager? = null

    /**
     * Null until initializeFacebookLoginManager runs. While it is null, onActivityResult forwards
     * nothing to Facebook.
     */
    private var mFacebookCallbackManager: CallbackManager? = null
    /**
     * Replaced by a new anonymous subscriber on each onResume and unregistered in onPause, so each
     * pause removes the object registered by the preceding resume.
     */
    private var busEventListener: Any? = null

    /**
     * Assigned in onCreate. The exit animations and getCurrentFragment read it, so they must not
     * run before onCreate.
     */
    lateinit var mFragmentManager: x

    /**
     * onCreate adds the activity to ActivityStackHelper and onDestroy removes it, so overrides of
     * either method should keep the pair balanced.
     */
    open fun addToStack() {
        ActivityStackHelper.instance.add(this)
    }

    /**
     * The enter animations only start a slide. Unlike the exit variants, they attach no listener
     * and set no fill-after.
     */
    open fun animateViewEnterBottom(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up))
    }

    open fun animateViewEnterRight(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right))
    }

    /**
     * When the slide ends, the activity finishes if K() returns 0; otherwise a0() is called on the
     * fragment manager.
     */
    open fun animateViewExitDown(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Do nothing
            }

            override fun onAnimationEnd(animation: Animation) {
                if (mFragmentManager.K() == 0) {
                    finish()
                    // Passing zero for both animations suppresses the window transition, so the
                    // view's slide is the only motion shown.
                    overridePendingTransition(0, 0)
                } else {
                    mFragmentManager.a0()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Do nothing
            }
        })
        // fillAfter keeps the view at its final slid-out position after the animation ends, so it
        // does not snap back before finish or a0() takes effect.
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * Mirrors animateViewExitDown with a rightward slide. The end-of-animation handling is
     * identical, so a change to one needs the same change in the other.
     */
    open fun animateViewExitRight(view: View) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Do nothing
            }

            override fun onAnimationEnd(animation: Animation) {
                if (mFragmentManager.K() == 0) {
                    finish()
                    overridePendingTransition(0, 0)
                } else {
                    mFragmentManager.a0()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Do nothing
            }
        })
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * Does nothing in the background. On SplashActivity it posts an ErrorEvent with a new
     * TelnetoException to the bus. Elsewhere it shows the access-token dialog and signs out
     * without the sign-in-issue flag.
     */
    private fun onAccessError(event: AccessErrorEvent) {
        if (this.isInForeground) {
            if (this is SplashActivity) {
                EventBus.getInstance().post(ErrorEvent(null, TelnetoException()))
            } else {
                ConfirmDialog(this).show(null, getString(R.string.access_token_message), getString(R.string.okay), null)
                signOut(false)
            }
        }
    }

    /**
     * Routes like onAccessError, except that non-splash screens get networkErrorHelper's error on
     * the content root view and the user stays signed in.
     */
    private fun onNetworkError(event: NetworkErrorEvent) {
        if (this.isInForeground) {
            if (this is SplashActivity) {
                EventBus.getInstance().post(ErrorEvent(null, TelnetoException()))
            } else {
                networkErrorHelper.showError(findViewById(android.R.id.content), this)
            }
        }
    }

    /**
     * SIGN_IN_ISSUE is added only when requested, and both callers in this class pass false.
     * FLAG_ACTIVITY_NEW_TASK with CLEAR_TOP clears activities above an existing HomeActivity in
     * its task.
     */
    private fun resetToDefault(isFacebookSignInIssue: Boolean) {
        val intent = Intent(this, HomeActivity::class.java)
        if (isFacebookSignInIssue) {
            intent.putExtra("SIGN_IN_ISSUE", true)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun signOut(isFacebookSignInIssue: Boolean) {
        // Disables automatic sign-in on the Google credentials client before returning to
        // HomeActivity.
        Credentials.getClient(this).disableAutoSignIn()
        resetToDefault(isFacebookSignInIssue)
    }

    /**
     * Stores the listener for onActivityResult, then requests saved password credentials for the
     * listed account types plus this app's package. The completion reaches credentialListener
     * through CredentialCallback wrapped in CredentialCompleteListener.
     */
    open fun fetchCredential(credentialListener: CredentialListener) {
        this.mCredentialListener = credentialListener
        CredentialHelper()
        val packageName = this.packageName
        val callback = CredentialCallback(credentialListener)
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true)
            .setAccountTypes("https://www.cafe.example", "https://delivery.cafe.example", packageName).build()
        Credentials.getClient(this).request(request).addOnCompleteListener(CredentialCompleteListener(callback))
    }

    open val appComponent: AppComponent
        get() = TelnetoApp.getAppComponent()

    /**
     * Computes K() minus one, reads that entry of d_4, and passes its name to I(). Example: if K()
     * returns 3, entry 2 is read; if it returns 0, the index is -1 and null is returned.
     */
    open fun getCurrentFragment(): Fragment? {
        val backStackEntryCount = mFragmentManager.K() - 1
        if (backStackEntryCount >= 0) {
            val tag = (mFragmentManager.d_4[backStackEntryCount] as x.j_2).getName()
            return mFragmentManager.I(tag)
        }
        return null
    }

    open val facebookLoginManager: LoginManager?
        get() = mFacebookLoginManager

    /**
     * Does nothing on SplashActivity. startActivity only queues the HomeActivity launch, so
     * clearCart still runs here right after it.
     */
    open fun handleOnCartResetEvent() {
        if (this !is SplashActivity) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("CART_RESET", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            cartModel.clearCart()
        }
    }

    /**
     * Logs out of Facebook and disables Google auto sign-in, then queues a HomeActivity launch.
     * Afterwards it clears payment, cart, speed-order and preference state, refreshes the target
     * cache and flags, resets radar and forces a subscription refresh.
     */
    open fun handleOnSignOut(signOutEvent: SignOutEvent) {
        LoginManager.getInstance().logOut()
        Objects.requireNonNull(signOutEvent)
        signOut(false)
        paymentsModel.paymentData = null
        cartModel.clearCart()
        speedOrderModel.clear()
        sharedPreferencesUtil.clear()
        targetServiceModel.refreshPrefetchCache()
        targetServiceModel.clearTargetFlags()
        radarManager.reset()
        subscriptionsModel.refresh(true, null)
    }

    /**
     * Must run before a Facebook login starts. Without it, onActivityResult has no callback
     * manager to forward to, and these callbacks never fire.
     */
    open fun initializeFacebookLoginManager() {
        mFacebookCallbackManager = CallbackManager.Factory.create()
        mFacebookLoginManager = LoginManager.getInstance()
        mFacebookLoginManager?.registerCallback(mFacebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                telnetoAccountManager.facebookAssociateCalled = mIsFacebookAssociateCalled
                val accountPreferences = telnetoAccountManager.accountPreferences
                // apply() stores the token in memory at once and writes it to disk in the
                // background, so the queued login task sees the new value.
                accountPreferences.sharedPreferences.edit().putString("fb_access_token", loginResult.accessToken.token).apply()
                val loginTask = FacebookLoginTask(this, loginResult)
                // The login work is posted to the tracker's main handler instead of running inside
                // the callback. Errors take the same route with FacebookErrorTask, and a cancel is
                // ignored.
                handler.mainHandler.post(loginTask)
            }

            override fun onCancel() {
                // Do nothing
            }

            override fun onError(exception: FacebookException) {
                val errorTask = FacebookErrorTask(this)
                handler.mainHandler.post(errorTask)
            }
        })
    }

    open val isInForeground: Boolean
        get() = mIsForeground

    /**
     * Request code 112 with RESULT_OK carries a Credential. If CredentialIdValidator matches its
     * id, a SUCCESS status is sent; otherwise the credential itself is passed on. Every other
     * result, including 112 without RESULT_OK, goes to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            if (mCredentialListener != null && credential != null) {
                if (CredentialIdValidator(stringUtils).matches(credential.id)) {
                    val status = Status(CommonStatusCodes.SUCCESS)
                    (mCredentialListener as CredentialResultCallback).onStatus(status)
                } else {
                    (mCredentialListener as CredentialResultCallback).onCredential(credential)
                }
            }
        } else {
            mFacebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToStack()
        mActivityIntent = intent
        // Injection follows this assignment and must finish before onResume reads any injected
        // model.
        mFragmentManager = supportFragmentManager
        (appComponent as AppComponentImpl).inject(this)

        window.statusBarColor = applicationContext.getColor(R.color.white)
        // The light status bar flag draws the status icons dark so they stay visible on the white
        // bar.
        window.decorView.systemUiVisibility = getWindow().decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onDestroy() {
        super.onDestroy()
        removeFromStack()

        // Only layouts containing the cart button take this path. An IllegalArgumentException from
        // unregister is ignored, for example when the button was never registered.
        findViewById<TelnetoCartButton>(R.id.telneto_cart)?.let { cartButton ->
            try {
                EventBus.getInstance().unregister(cartButton)
            } catch (e: IllegalArgumentException) {
                // ignore
            }

        }
    }

    /**
     * Together, clearing the foreground flag and unregistering the listener stop error handling
     * while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        mIsForeground = false
        MobileCore.c()
        EventBus.getInstance().unregister(busEventListener)
    }

    override fun onResume() {
        super.onResume()
        mIsForeground = true

        // Its annotated methods forward bus events to the private handlers. A new instance is
        // created on each resume.
        busEventListener = object {
            @d.f.a.b.b
            fun onNetworkError(event: NetworkErrorEvent) {
                this@BaseOmniActivity.onNetworkError(event)
            }

            @d.f.a.b.b
            fun onAccessError(event: AccessErrorEvent) {
                this@BaseOmniActivity.onAccessError(event)
            }
        }

        MobileCore.setApplication(application)
        MobileCore.d(lifecycleAnalytics.buildContextData())

        EventBus.getInstance().register(busEventListener)

        // Example: a count of 0 asks for the spinner to be hidden, while a count of 2 leaves it as
        // it was.
        if (!(runningTaskCounter.count > DEFAULT_VALUE)) {
            updateSpinnerVisibility(false)
        }

        trackScreen()

        if (cartModel.hasActiveCart() && this@BaseOmniActivity !is SplashActivity) {
            // A stored time of 0 means no recorded creation time, and such a cart never expires
            // here. Example: with creation time T, a resume at T+11h does nothing, while one at
            // T+12h or later zeroes the time first, so the reset fires once.
            val cartCreateTime = sharedPreferences.getLong("CART_CREATE_TIME", 0L)
            // Reset the cart once it is at least 12 hours old

            if (cartCreateTime != 0L && System.currentTimeMillis() >= cartCreateTime + 43200000L) {
                sharedPreferences.edit().putLong("CART_CREATE_TIME", 0L).apply()
                // A deep-linked launch only clears the cart and stays on this screen. Other
                // launches go through handleOnCartResetEvent, which also restarts HomeActivity. If
                // mActivityIntent is null, the clear-only branch runs.
                if (mActivityIntent != null && !mActivityIntent!!.getBooleanExtra("FROM_DEEP_LINK", false)) {
                    handleOnCartResetEvent()
                } else {
                    cartModel.clearCart()
                }
            }
        }
    }

    open fun removeFromStack() {
        ActivityStackHelper.instance.remove(this)
    }

    open fun setFacebookAssociateCalled(isFacebookAssociateCalled: Boolean) {
        mIsFacebookAssociateCalled = isFacebookAssociateCalled
    }

    open fun setFacebookSignUpInProgress(isFacebookSignUpInProgress: Boolean) {
        mIsFacebookSignUpInProgress = isFacebookSignUpInProgress
    }

    /**
     * Uses the runtime subclass's simple name, so each subclass is tracked under its own class
     * name, not BaseOmniActivity.
     */
    open fun trackScreen() {
        analytics.trackState(this::class.java.simpleName, null)
    }

    /**
     * runOnUiThread lets callers on any thread request the change. On the UI thread, the task runs
     * immediately.
     */
    open fun updateSpinnerVisibility(isVisible: Boolean) {
        runOnUiThread(SpinnerVisibilityTask(this, isVisible))
    }

}
