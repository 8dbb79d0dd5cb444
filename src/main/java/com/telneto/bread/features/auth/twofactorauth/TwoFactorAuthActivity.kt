/*
 * Hosts the two-factor screens in a Compose NavHost. The init block fills the fields inherited
 * from BaseOmniActivity. onCreate then copies intent extras into arguments, which
 * ConfirmPhoneNumberRoute reads while composing. The start destination also comes from the extras,
 * so the caller picks the first screen, and createIntent builds the sign-in variant.
 */
package com.telneto.bread.features.auth.twofactorauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.LoginFlowData
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent
import app.model.TwoFactorAuthRoutes as AuthRoutes
import app.model.DisableFlowData
import app.model.NavigationContext
import app.model.PhoneCollection
import app.model.TwoFactorAuthRoutes

class TwoFactorAuthActivity : BaseOmniActivity() {

    /**
     * The defaults describe an intent with no extras: every flow object is null and the flow
     * starts at TwoFactorAuthRoutes.route.
     */
    data class Arguments(
        val loginFlowData: LoginFlowData? = null,
        val disableFlowData: DisableFlowData? = null,
        val initialRoute: String = TwoFactorAuthRoutes.route,
        val providedPhone: Phone? = null,
        val phoneCollection: PhoneCollection? = null
    )

    // Injects the dependencies declared by BaseOmniActivity.
    init {
        /**
         * The cast fails unless the component is the generated DaggerAppComponent, and this runs
         * during construction, before onCreate.
         */
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        /**
         * These helpers are constructed directly instead of being taken from the component, so
         * each activity gets its own instances.
         */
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
    }

    /**
     * Holds the defaults until onCreate replaces it, and that replacement happens before
     * setContent starts composition.
     */
    var arguments = Arguments()

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is read on its own: a missing key or a value of another type leaves that
        // field null, and a missing initialRoute falls back to the default route.
        intent.extras?.let { bundle ->
            arguments = Arguments(
                loginFlowData = bundle.getSerializable("loginFlow") as? LoginFlowData,
                disableFlowData = bundle.getSerializable("disableFlow") as? DisableFlowData,
                initialRoute = bundle.getString("initialRoute", TwoFactorAuthRoutes.route),
                providedPhone = bundle.getSerializable("providedPhone") as? Phone,
                phoneCollection = bundle.getSerializable("phoneCollection") as? PhoneCollection
            )
        }

        setContent {
            val navController = rememberNavController()
            // remember keeps one NavigationContext for the composition, bound to this
            // navController.
            val navigator = remember { NavigationContext(navController, this@TwoFactorAuthActivity) }
            // startDestination comes from the extras, so it must name one of the routes registered
            // below.
            NavHost(navController = navController, startDestination = arguments.initialRoute) {
                composable("confirmPhoneNumber") {
                    // A new route object is built on each recomposition and invoked with the
                    // AnimatedContentScope and the back-stack entry.
                    ConfirmPhoneNumberRoute(this@TwoFactorAuthActivity, navigator)(this, it)
                }
                composable(TwoFactorAuthRoutes.CodeEntry.route) {
                    TwoFactorAuthComposableRoute(this@TwoFactorAuthActivity, navigator)(this, it)
                }
            }
        }

        animateViewEnterRight(window.decorView.findViewById(android.R.id.content))

        // The callback is tied to this activity's lifecycle and finishes the activity on back,
        // unless an enabled callback added later handles the back press first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    companion object IntentFactory {
        /**
         * Stores the LoginFlowData under loginFlow, the same key that onCreate reads it from.
         */
        fun createIntent(context: Context, data: LoginFlowData): Intent {
            val intent = Intent(context, TwoFactorAuthActivity::class.java)
            intent.putExtra("loginFlow", data)
            // A sign-in's second step starts at the code entry, which sends the login code.
            intent.putExtra("initialRoute", AuthRoutes.CodeEntry.route)
            return intent
        }
    }
}
