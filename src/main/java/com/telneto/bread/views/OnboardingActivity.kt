package com.telneto.bread.views

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.onboarding.OnboardingScreen
import com.telneto.bread.com.telneto.bread.view_models.OnboardingDestination
import com.telneto.bread.com.telneto.bread.view_models.OnboardingViewModel
import kotlinx.coroutines.launch

/**
 * The onboarding screen: join, sign in or, when the state allows, go on as a guest. Its view model
 * comes from [OnboardingStateProvider]'s factory (the intent's IS_LOGIN_GATEKEEPER extra).
 */
class OnboardingActivity : ComponentActivity() {
    val viewModel: OnboardingViewModel by viewModels(
        factoryProducer = { OnboardingStateProvider(this, 1)() as ViewModelProvider.Factory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's destinations: sign-in, sign-up (join), and leaving onboarding.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { destination ->
                when (destination) {
                    OnboardingDestination.SIGN_IN -> BaseActivity.launchAuth(this@OnboardingActivity, true)
                    OnboardingDestination.JOIN, OnboardingDestination.SIGN_UP -> BaseActivity.launchAuth(this@OnboardingActivity, false)
                    OnboardingDestination.HOME, OnboardingDestination.FINISH -> finish()
                    else -> {}
                }
            }
        }
        setContent {
            val state = viewModel.uiState.collectAsState().value
            OnboardingScreen(state.showContinueAsGuest, state.data, ::finish, state.joinAction, state.signInAction)
        }
    }
}
