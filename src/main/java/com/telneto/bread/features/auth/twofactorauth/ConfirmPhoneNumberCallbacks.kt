package com.telneto.bread.features.auth.twofactorauth

import app.model.NavigationContext
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.CodeEntryScreenData

/**
 * The phone step's way back: NavigationContext.back. The result it is handed is not read; the
 * receiver is cast on each call, not when this is built.
 */
class ConfirmPhoneNumberBack(private val receiver: Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        (receiver as NavigationContext).back()
    }
}

/** Wraps NavigationContext.toCodeEntryScreen: the sent code's data opens the code entry. */
class ToCodeEntryScreenFunction(private val receiver: Any?) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        (receiver as NavigationContext).toCodeEntryScreen(data as CodeEntryScreenData)
    }
}

/** Wraps NavigationContext.onLoginError. */
class LoginErrorFunction(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as NavigationContext).onLoginError()
    }
}
