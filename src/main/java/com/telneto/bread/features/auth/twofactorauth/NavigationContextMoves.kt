package com.telneto.bread.features.auth.twofactorauth

import android.net.Uri
import app.model.NavigationContext
import app.model.TwoFactorAuthRoutes
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.CodeEntryScreenData

/**
 * The two-step verification screens' moves on their navigation context: to the code entry (its
 * arguments as TwoFactorAuthComposableRoute reads them), back, back to the phone step, and out.
 */
fun NavigationContext.toCodeEntryScreen(data: CodeEntryScreenData) {
    navController.navigate(
        TwoFactorAuthRoutes.CodeEntry.route +
            "?lastFour=" + Uri.encode(data.lastFour) +
            "&phoneId=" + Uri.encode(data.phoneId) +
            "&token=" + Uri.encode(data.token) +
            "&isVerified=" + data.isPhoneAlreadyVerified +
            "&isMfaEnalbed=" + data.isPhoneAlreadyMFAEnabled
    )
}

/** One screen back; from the first screen the activity closes. */
fun NavigationContext.back() {
    if (!navController.popBackStack()) {
        activity.finish()
    }
}

/** From the code entry back to the phone step. */
fun NavigationContext.backToConfirmPhoneNumberScreenFromPinScreen() {
    navController.popBackStack(TwoFactorAuthRoutes.route, false)
}

/** Leaves the flow without a result. */
fun NavigationContext.cancel() {
    activity.finish()
}

/** A failed two-step sign-in: the caller reopens its sign-in drawer (result 1001). */
fun NavigationContext.onLoginError() {
    activity.setResult(1001)
    activity.finish()
}
