/*
 * Drives sign-in and sign-up for activities that extend it by showing a shared auth drawer, then
 * launching the matching sign-in, sign-up or two-factor activity when the drawer is dismissed.
 * Both launchers are registered in onCreate, and every launch method does nothing while its
 * launcher is still null. Results from the login launcher go through onActivityResult under
 * request code 112, where result 1001 reopens the sign-in drawer. LoginSession is the shared state
 * that records which flow the drawer served, and handleLoginType reads it. An event subscriber is
 * registered on each resume and unregistered on pause.
 */
package com.telneto.bread.common

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity

import handlers.ClickHandler
import app.click.Refreshable
import click.PendingCallback
import helpers.ActivityHelpers
import app.injection.AppGlobals
import app.cart.upsell.TargetFeatureFlags
import com.telneto.bread.account.features.signin.SignInActivity
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.views.RegistrationActivity
import com.telneto.bread.account.views.SignUpActivity
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.LoginFlowData
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.HealthCheckHandler
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.LoginSession
import com.telneto.bread.common.views.bottomNav.BottomNavActivity
import com.telneto.bread.common.views.login.AuthDrawerFragment
import com.telneto.bread.common.views.login.DismissReason
import com.telneto.bread.common.views.login.LoginViewModel
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.network.utils.isNewRegistrationEnabled
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.repository.OrderHistoryRepository
import com.telneto.bread.subscriptions.SubscriptionManager

import java.util.Date

import javax.inject.Inject

/**
 * BaseLoginActivity is the abstract base class for activities that need multi-stage authentication.
 * It handles launching the one or two stage login flows.
 * Classes extending this one are responsible for defining the highest entry point into the flow,
 * and to define any behavior after the callback.
 * [launchSignUp] is the entry point to the sign up flow.
 * [showSignInDrawer] is the entry point for the sign in flow.
 */
public abstract class BaseLoginActivity : BottomNavActivity(), ClickHandler, Refreshable, PendingCallback, DismissListener {

    /**
     * A new subscriber is created in each onResume. onPause always follows onResume, so it is
     * initialized whenever onPause unregisters it.
     */
    lateinit var busListener: ActivityEventSubscriber

    /**
     * One drawer fragment is created on first use and reused by both show methods. Each show
     * method reassigns its dismiss and hidden callbacks before showing it.
     */
    private val loginDrawerLazy: Lazy<AuthDrawerFragment> = lazy {
        AuthDrawerFragment()
    }

    private val loginViewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var authenticationHelper: HealthCheckHandler

    @Inject
    lateinit var orderModel: DynamicPricing

    @Inject
    public lateinit var orderRepository: OrderHistoryRepository

    /**
     * Both launchers stay null until onCreate registers them, so launches made earlier are
     * silently skipped.
     */
    private var twoFactorLauncher: ActivityResultLauncher<Intent>? = null
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Both intents are assigned in onCreate. Reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signInIntent: Intent
    lateinit var signUpIntent: Intent

    var signUpEmail: String? = null
    var signUpPassword: String? = null
    var signInEmail: String? = null
    var signInPassword: String? = null

    /**
     * Injection runs during construction, so the injected fields are ready before onCreate and
     * before the companion's authenticate uses authenticationHelper.
     */
    init {
        AppGlobals.component.inject(this)
    }

    /**
     * Records SIGN_UP in LoginSession so that handleLoginType can pick the next step when the
     * drawer is dismissed.
     */
    public fun showSignUpDrawer() {
        LoginSession.loginType = DismissReason.SIGN_UP
        LoginSession.userId = signUpEmail
        LoginSession.userEmail = signUpPassword

        loginDrawerLazy.value.apply {
            onDismissAction = this@BaseLoginActivity::handleLoginType
            onHiddenAction = this@BaseLoginActivity::onDrawerDismissed
            showDrawer(supportFragmentManager)
        }
    }

    public open fun onDrawerDismissed() {
    }

    /**
     * The extra is read from the companion flag at launch time, so any change to that flag affects
     * later launches. signUpIntent is touched before the launcher check, so this needs onCreate to
     * have run.
     */
    public fun launchSignUp() {
        signUpIntent.putExtra("SHOW_POST_REGISTRATION", BaseLoginActivity.Companion.showPostRegistration)
        val launcher = loginLauncher
        if (launcher != null) {
            launcher.launch(this.signUpIntent)
        }
    }

    override fun showSignInDrawer() {
        LoginSession.loginType = DismissReason.SIGN_IN
        LoginSession.userId = signInEmail
        LoginSession.userEmail = signInPassword

        loginDrawerLazy.value.apply {
            onDismissAction = this@BaseLoginActivity::handleLoginType
            onHiddenAction = this@BaseLoginActivity::onDrawerDismissed
            showDrawer(supportFragmentManager)
        }
    }

    /**
     * Called from onDismiss; each subclass decides what completing the login flow means.
     */
    public abstract fun finishLoginFlow()

    /**
     * Launches the sign-in activity through the login launcher, so its result is routed as request
     * 112.
     */
    public override fun refresh() {
        val launcher = loginLauncher
        if (launcher != null) {
            launcher.launch(signInIntent)
        }
    }

    public override fun onDismiss() {
        finishLoginFlow()
    }

    /**
     * Both the login launcher callback and the platform call this method. Request 112 is the code
     * the login launcher forwards with.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 1001 for request 112 reopens the sign-in drawer
        if (requestCode == 112 && resultCode == 1001) {
            showSignInDrawer()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The one-time passcode flag selects which sign-in activity class the intent targets.
        signInIntent = Intent(this,
                (if (globalConfigModel.isOneTimePasscodeEnabled()) SignInActivityK::class.java else SignInActivity::class.java) as Class<*>)

        signUpIntent = if (globalConfigModel.isNewRegistrationEnabled) {
            Intent(this, RegistrationActivity::class.java)
        } else {
            Intent(this, SignUpActivity::class.java)
        }


        // The result is forwarded as request 112 so that result 1001 reopens the drawer. The same
        // result is then also handed to TwoFactorAuthResultCallback with 0. Registration has to
        // happen before the activity is started, which is why it sits in onCreate.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this@BaseLoginActivity.onActivityResult(112, result.resultCode, result.data)
            TwoFactorAuthResultCallback(this@BaseLoginActivity, 0).onActivityResult(result)
        }

        // Result 1001 goes straight back to the sign-in drawer. Every other result goes to
        // TwoFactorAuthResultCallback with 1.
        twoFactorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == 1001) {
                showSignInDrawer()
            } else TwoFactorAuthResultCallback(this@BaseLoginActivity, 1).onActivityResult(activityResult)
        }
    }

    public override fun onPause() {
        super.onPause()
        EnforcerProvider.getInstance().unregister(busListener)
    }

    public override fun onResume() {
        super.onResume()
        busListener = com.telneto.bread.common.ActivityEventSubscriber(this)
        EnforcerProvider.getInstance().register(busListener)
    }

    /**
     * When LoginSession.loggedIn is true, the choice is crossed: a SIGN_IN dismissal launches
     * sign-up and a SIGN_UP dismissal launches sign-in. Otherwise each reason launches its own
     * flow. A null or any other reason does nothing.
     */
    private fun handleLoginType() {
        if (LoginSession.loginType == DismissReason.SIGN_IN && LoginSession.loggedIn) {
            launchSignUp()
        } else if (LoginSession.loginType == DismissReason.SIGN_UP && LoginSession.loggedIn) {
            refresh()
        } else if (LoginSession.loginType == DismissReason.SIGN_IN) {
            refresh()
        } else if (LoginSession.loginType == DismissReason.SIGN_UP) {
            launchSignUp()
        }
    }

    public fun refreshSubscriptions() {
        val networkManager = NetworkManager(ActivityHelpers.forActivity(this))
        // The task id is the current time in milliseconds, so two calls within the same
        // millisecond share an id.
        val taskId = Date().time
        // Clears the loaded and cleared state before the fetch repopulates it. The counter is
        // keyed by this class's name.
        targetServiceModel.loaded = null
        targetServiceModel.cleared = null
        runningTaskCounter.increment(BaseLoginActivity::class.java.name)
        NetworkManager.addRequest(taskId)
        // The callback may arrive off the main thread, so completion is posted to the UI thread:
        // rewards and prices load, then the counter and request are cleared and the login flow finishes.
        subscriptionsModel.fetchSubscriptions(true) {
            runOnUiThread { DynamicPricingAction(this, networkManager, taskId, 0)() }
        }
    }

    public fun launchTwoFactorAuth(email: String?, password: String?) {
        // A null email or password becomes an empty string in LoginFlowData.
        val loginFlowData = LoginFlowData(email.orEmpty(), password.orEmpty())
        val launcher = twoFactorLauncher
        if (launcher != null) {
            launcher.launch(com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity.IntentFactory.createIntent((this as android.content.Context), loginFlowData))
        }
    }

    public companion object {
        /**
         * Shared by every instance, because it lives on the companion.
         */
        var showPostRegistration: Boolean = true

        /**
         * Acts only when origin is a BaseLoginActivity; a null origin or any other activity is
         * ignored. The origin is passed twice, once per parameter.
         */
        public fun authenticate(origin: FragmentActivity?, redirectToTargetService: Boolean) {
            if (origin is com.telneto.bread.common.BaseLoginActivity) {
                origin.authenticationHelper.showHealthCheckOrContinue(origin, origin,
                        redirectToTargetService)
            }
        }
    }
}
