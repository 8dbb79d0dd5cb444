package com.telneto.bread.views

import android.content.Intent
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
import com.telneto.bread.features.home.HomeActivity
import kotlinx.coroutines.launch

/**
 * The onboarding screen: join, sign in or, when the state allows, go on as a guest; its close asks the view
 * model, which leaves for home or, signed in, just finishes. Its view model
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
                    OnboardingDestination.HOME -> {
                        startActivity(Intent(this@OnboardingActivity, HomeActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        finish()
                    }
                    OnboardingDestination.FINISH -> finish()
                    else -> {}
                }
            }
        }
        setContent {
            val state = viewModel.uiState.collectAsState().value
            OnboardingScreen(state.showContinueAsGuest, state.data, viewModel::finish, state.joinAction, state.signInAction)
        }
    }
}
