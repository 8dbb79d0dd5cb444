/*
 * Renders the phone-confirmation destination by building a ConfirmPhoneNumberViewModel from the
 * activity's phone list and passing it to j together with four callbacks. The view model comes
 * from the current ViewModelStoreOwner, so later recompositions reuse it. Three of the callbacks
 * are NavigationContext methods. The fourth puts didEnable into a result for the activity's caller
 * and then dispatches a back press.
 */
package com.telneto.bread.features.auth.twofactorauth

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.adobe.marketing.mobile.internal.util.j
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewModelFactory
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewModel
import app.model.NavigationContext

class ConfirmPhoneNumberRoute(
    private val activity: TwoFactorAuthActivity,
    private val navigator: NavigationContext
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing phone collection yields an empty list, so the factory never receives null.
        val phones = activity.arguments.phoneCollection?.phones ?: emptyList()
        val factory = ConfirmPhoneNumberViewModelFactory(phones)

        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        // With key = null the default key is derived from the class, so repeated calls on one
        // owner return the same instance.
        val viewModel = viewModel<ConfirmPhoneNumberViewModel>(
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = factory,
            extras = extras
        )

        j(
            viewModel,
            { didEnable ->
                val intent = Intent()
                intent.putExtra("didEnable", didEnable)
                // The result is set before the back press, so the caller receives didEnable with
                // code 12344321 if the activity then finishes.
                navigator.activity.setResult(12344321, intent)
                navigator.activity.onBackPressedDispatcher.onBackPressed()
            },
            navigator::toCodeEntryScreen,
            navigator::back,
            navigator::onLoginError
        )
    }
}
