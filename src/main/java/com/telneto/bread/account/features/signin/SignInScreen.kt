package com.telneto.bread.account.features.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * The sign-in screen: draws the view model's current step, as the [SignInUiState] its state
 * flow maps to (title, field, buttons and links), and redraws on each new step.
 */
@Composable
fun SignInScreen(viewModel: SignInViewModel) {
    val state by viewModel.navigationEvents.collectAsState()
    SignInTopBar(state as SignInUiState)
}
