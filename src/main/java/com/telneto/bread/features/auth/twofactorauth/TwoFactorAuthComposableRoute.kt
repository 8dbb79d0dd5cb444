/*
 * Builds the two-factor code-entry screen as a navigation destination. It reads phone and token
 * values from the back-stack arguments, lets the activity's own arguments override them, and packs
 * the result into a CodeEntryScreenData. That data and three flow flags go into a
 * CodeEntryViewModelFactory, and the view model is obtained from the current ViewModelStoreOwner.
 * The view model's UI state and a set of callback adapters are then passed to g: some adapters are
 * bound to the view model and some to the navigator.
 */
package com.telneto.bread.features.auth.twofactorauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.adobe.marketing.mobile.internal.util.g
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewModel
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.CodeEntryScreenData
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.CodeEntryViewModelFactory
import app.model.NavigationContext

class TwoFactorAuthComposableRoute(
    val activity: TwoFactorAuthActivity,
    val navigator: NavigationContext,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing bundle or a missing key falls back to an empty string or false, so every value
        // handed on below is non-null.
        val arguments = backStackEntry.arguments
        // Default to 'unverified' values
        var lastFourPhoneDigits = arguments?.getString("lastFour") ?: ""
        var phoneId = arguments?.getString("phoneId") ?: ""
        var loginToken = arguments?.getString("token") ?: ""
        var isPhoneVerified = arguments?.getBoolean("isVerified") ?: false
        var smsMfaEnabled = arguments?.getBoolean("isMfaEnalbed")  ?: false

        // This first build reflects only the navigation arguments. The apply block below runs on
        // every invoke and replaces it with the overridden values.
        var screenData: CodeEntryScreenData =
            CodeEntryScreenData(
                lastFour = lastFourPhoneDigits,
                phoneId = phoneId,
                token = loginToken,
                isPhoneAlreadyVerified = isPhoneVerified,
                isPhoneAlreadyMFAEnabled = smsMfaEnabled
            )

        activity.arguments.apply {
            // Elvis binds tighter than ||, so any login or disable flow forces true; otherwise the
            // provided phone's flag wins over the argument. For example, with only providedPhone
            // set and its isVerified false, the result is false even if the argument was true.
            isPhoneVerified = loginFlowData != null || disableFlowData != null || providedPhone?.isVerified ?: isPhoneVerified
            smsMfaEnabled = loginFlowData != null || disableFlowData != null || providedPhone?.isSmsMfaEnabled ?: smsMfaEnabled
            // The number comes first from the disable flow, then from the provided phone, then
            // from the argument. takeLast(4) turns "5551234" into "1234" and leaves a shorter
            // number whole.
            lastFourPhoneDigits = disableFlowData?.phoneNumber?.takeLast(4) ?: providedPhone?.phoneNumber?.takeLast(4) ?: lastFourPhoneDigits
            // Only the provided phone can replace the phone id, and only the login flow can
            // replace the token.
            phoneId = providedPhone?.id ?: phoneId
            loginToken = loginFlowData?.token ?: loginToken

            screenData = CodeEntryScreenData(
                lastFour = lastFourPhoneDigits,
                phoneId = phoneId,
                token = loginToken,
                isPhoneAlreadyVerified = isPhoneVerified,
                isPhoneAlreadyMFAEnabled = smsMfaEnabled
            )
        }

        // Each flag checks only whether its own activity argument is non-null.
        val factory = CodeEntryViewModelFactory(
            screenData = screenData,
            isLogin = activity.arguments.loginFlowData != null,
            isDisable = activity.arguments.disableFlowData != null,
            isSettings = activity.arguments.providedPhone != null
        )

        // Throws IllegalStateException with this message when the screen is composed with no
        // ViewModelStoreOwner in scope.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // viewModel() returns the instance already stored for this owner and class. The factory,
        // and the screenData it carries, is therefore used only when the first instance is
        // created, and later invokes do not push new screen data into it.
        val codeEntryViewModel: CodeEntryViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = factory,
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )

        // The first six callbacks act on the view model or its snackbar manager, and the last four
        // act only on the navigator.
        g(
            viewState = codeEntryViewModel.viewStateHolder.getUiState(),
            onPopulate = PopulateCodeFunction(codeEntryViewModel),
            onUpdateCode = UpdateCodeFunction(codeEntryViewModel),
            onSubmit = SubmitFunction(codeEntryViewModel),
            onResendCode = ResendCodeFunction(codeEntryViewModel),
            onCancelAndDismiss = CancelAndDismissFunction(codeEntryViewModel),
            onMessageErrSeen = OnEventAdapter(codeEntryViewModel.snackbarManager),
            onCancel = CancelFunction(navigator),
            onDidEnableMfa = DidEnableResultHandler(navigator),
            onNavigateBackToPreviousScreen = BackNavigationFunction(navigator),
            onBackToConfirmPhoneNumber = BackToConfirmPhoneFunction(navigator)
        )
    }
}
