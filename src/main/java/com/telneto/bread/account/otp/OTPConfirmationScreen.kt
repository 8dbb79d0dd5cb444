package com.telneto.bread.account.otp

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.adobe.marketing.mobile.internal.util.OtpScreen
import com.telneto.bread.common.composables.managers.NavigationState
import launcher.rememberResultLauncher

/**
 * The phone confirmation screen over [viewModel]'s state. The pages its view model opens start for
 * a result, which [OnActivityResultReference] takes; a closed or finished flow ends the activity.
 */
@Composable
fun OTPConfirmationScreen(viewModel: PhoneConfirmationViewModel) {
    val context = LocalContext.current
    val launcher = rememberResultLauncher(ActivityResultContracts.StartActivityForResult(), OnActivityResultReference(viewModel))
    viewModel.navigationManager.setHandler { state ->
        when (state) {
            NavigationState.DismissedResult, NavigationState.ShownResult -> (context as? Activity)?.finish()
            else -> launcher.launch(context, state)
        }
    }
    OtpScreen(viewModel.uiState)
}
