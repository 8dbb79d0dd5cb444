package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.Back
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.CodeEntryScreenData
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberFunction
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewModel
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.NavigateToCodeEntryScreen
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.TrackScreenViewFunction
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.UpdatePhoneNumberFunction

/**
 * The two-step verification's phone step: the number to send the code to (the account's default
 * one to start with), confirmed by its button. The view model's events go on to the code entry
 * ([toCodeEntryScreen]) or end the flow as enabled ([onDidEnable]).
 */
@Composable
fun j(
    viewModel: ConfirmPhoneNumberViewModel,
    onDidEnable: (Boolean) -> Unit,
    toCodeEntryScreen: (CodeEntryScreenData) -> Unit,
    onBack: () -> Unit,
    onLoginError: () -> Unit
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        TrackScreenViewFunction(viewModel)()
        viewModel.snackbarManager.onEvent { action ->
            when (action) {
                is Back -> onDidEnable(true)
                is NavigateToCodeEntryScreen -> toCodeEntryScreen(action.data)
            }
        }
    }
    val state = viewModel.viewStateHolder.state.value
    val phoneState = viewModel.phoneNumberState
    Column {
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(R.drawable.back_dark), contentDescription = stringResource(R.string.sign_in_back))
        }
        Text(text = stringResource(R.string.confirm_phone_number_title))
        TextField(
            value = phoneState.getPhoneNumber(),
            onValueChange = UpdatePhoneNumberFunction(phoneState),
            label = { Text(text = stringResource(R.string.add_phone_number)) },
            singleLine = true
        )
        val messageResId = phoneState.getMessageResId()
        if (messageResId != R.string.empty && messageResId != R.string.empty_string) Text(text = stringResource(messageResId))
        state.disclaimerText?.let { Text(text = k_2.R(it, context)) }
        val snackbarText = state.snackbarText
        if (snackbarText != null && state.shouldShowSnackbar.value) Text(text = stringResource(snackbarText))
        Button(onClick = ConfirmPhoneNumberFunction(viewModel), enabled = !state.isLoading) {
            Text(text = stringResource(R.string.confirm_phone_number_button_text))
        }
    }
}
