/*
 * Hosts the sign-in Compose screen and turns the view model's one-off events into keyboard,
 * spinner, snackbar and finish-with-result actions. onCreate registers with EnforcerProvider,
 * assigns dependencies from the app component, adds a back handler, starts collecting events and
 * only then sets the content. onDestroy undoes the registration, and onResume reads the current
 * state to pick the analytics screen.
 */
package com.telneto.bread.account.features.signin

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.injection.AppGlobals as AppInstanceHolder
import com.telneto.bread.account.views.BaseAccountActivity
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.SharedPreferencesHelper as PreferencesHelper
import com.telneto.bread.network.utils.GenericErrorHandler
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.network.utils.GlobalConfigModel as ConfigRepository
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject
import android.view.View
import app.account.ErrorSnackbarShower
import app.location.SnackbarStyle
import kotlinx.coroutines.launch

class SignInActivityK : BaseAccountActivity() {
    @Inject
    lateinit var preferences: PreferencesHelper

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var errorSnackbarShower: ErrorSnackbarShower

    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    /**
     * Created lazily on first access. The factory gives SignInViewModel a SavedStateHandle built
     * from the creation extras, and the provider keeps the same instance across configuration
     * changes.
     */
    val viewModel: SignInViewModel by viewModels {
        viewModelFactory {
            initializer { SignInViewModel(createSavedStateHandle()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EnforcerProvider.getInstance().register(this@SignInActivityK)

        // Members injection from the app component
        val component = AppInstanceHolder.component
        // All of these are assigned after super.onCreate returns, so code that reads them earlier
        // finds them unset. Some come from the component and others are fresh instances.
        analytics = component.analyticsTrackerProvider.get()
        configProvider = FragmentNavigator()
        errorHandler = GenericErrorHandler()
        errorSnackbarShower = component.errorSnackbarShower()
        mainLoopHandler = MainLoopHandler()
        networkErrorHelper = AppComponentImpl.networkErrorHelper()
        progressSpinner = OmniProgressSpinner()
        taskCounter = RunningTaskCounter()
        session = component.authManagerProvider.get()
        errorResponseUtil = component.errorResponseUtil()
        keyboardHelper = KeyboardHelper(this)
        preferences = component.preferencesHelper()
        configRepository = component.configRepositoryProvider.get()

        // Back always finishes directly, so the activity result stays at whatever setResult last
        // stored.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Collection is bound to lifecycleScope and ends with the activity. A result code (sign-in
        // done, dismissed, two-factor step) finishes the screen with that result.
        lifecycleScope.launch {
            // Events are handled in the order they are emitted. NoArgAction hides the keyboard
            // using the content root, BooleanAction shows or hides the spinner, SignInErrorState
            // shows a dark snackbar on the content root, and any other type is ignored.
            viewModel.events.collect { event ->
                when (event) {
                    is NoArgAction -> keyboardHelper.hideKeyboard(findViewById<View>(android.R.id.content))
                    is BooleanAction -> updateSpinnerVisibility(event.enabled)
                    is SignInErrorState -> errorSnackbarShower.showError(
                        this@SignInActivityK, findViewById(android.R.id.content), event.exception, SnackbarStyle.DARK
                    )
                    is IntAction -> { setResult(event.code); finish() }
                    is SignInActivityResult -> { setResult(event.resultCode, event.intent); finish() }

                    else -> Unit
                }
            }
        }

        setContent {
            SignInScreen(viewModel = viewModel)
        }
    }

    override fun onResume() {
        // This is assigned before super.onResume, so the value matches the state at resume time.
        // For example, the email step yields screen Sign_In_Email_Phone in section Sign_In.
        screenState = viewModel.state.value.getAnalyticsScreen()
        super.onResume()
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate before the base teardown runs.
        EnforcerProvider.getInstance().unregister(this@SignInActivityK)
        super.onDestroy()
    }
}
