package com.telneto.bread.account.features.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.telneto.bread.common.composables.layout.SnackbarHosts

/**
 * The sign-in screen: draws the view model's current step, as the [SignInUiState] its state
 * flow maps to (title, field, buttons and links), and redraws on each new step.
 */
@Composable
fun SignInScreen(viewModel: SignInViewModel) {
    val state by viewModel.navigationEvents.collectAsState()
    SignInTopBar(state as SignInUiState)
    // The screen's host of SnackbarManager's messages (the wrong-password message and the like).
    SnackbarHosts.globalSnackbarHost()
}
