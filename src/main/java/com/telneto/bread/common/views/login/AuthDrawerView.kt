package com.telneto.bread.common.views.login

import androidx.compose.runtime.Composable
import callbacks.ActionCallback

/**
 * The sign-in drawer's content: the login choices for [com.telneto.bread.common.views.LoginSession]'s
 * type. Either button closes the drawer through [onDismiss]; the screen behind then opens sign-in or
 * sign-up for that type and the button pressed.
 */
@Composable
fun AuthDrawerView(viewModel: LoginViewModel, onDismiss: () -> Unit) {
    LoginScreen(onEmailButtonPressed = ActionCallback(onDismiss, 8))
}
