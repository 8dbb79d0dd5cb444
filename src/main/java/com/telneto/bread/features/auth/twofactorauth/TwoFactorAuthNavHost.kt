package com.telneto.bread.features.auth.twofactorauth

import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.model.NavigationContext
import app.model.TwoFactorAuthRoutes

/**
 * The two-factor screen's nav host as compiled content (composer, changed flags): the confirm-phone and code
 * entry routes over [navController], starting at the activity's initial route, both moving through [navigator].
 */
class TwoFactorAuthNavHost(
    private val navController: NavHostController,
    private val activity: TwoFactorAuthActivity,
    private val navigator: NavigationContext
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        NavHost(navController = navController, startDestination = activity.arguments.initialRoute) {
            composable("confirmPhoneNumber") {
                ConfirmPhoneNumberRoute(activity, navigator)(this, it)
            }
            composable(TwoFactorAuthRoutes.CodeEntry.route) {
                TwoFactorAuthComposableRoute(activity, navigator)(this, it)
            }
        }
    }
}
