/*
 * Emits one fixed sign-in effect into the view model's event flow.
 */
package com.telneto.bread.account.features.signin

class SignInEventEmitter(
    private val viewModel: SignInViewModel,
    private val event: SignInEffect
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(event)
    }
}
