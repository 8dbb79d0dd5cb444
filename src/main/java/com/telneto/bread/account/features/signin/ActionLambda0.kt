/*
 * Dispatches a no-argument click to a BaseUiState handler chosen by kind: 0 signs in with the
 * state's current input, 1 forgot password, 2 sends a code, others resend.
 */
package com.telneto.bread.account.features.signin

/**
 * Click callback bound to a [BaseUiState]; [kind] picks the handler to run.
 */
class ActionLambda0(baseUiState: BaseUiState, actions: SignInView, kind: Int) : () -> Any {
    @JvmField
    val actions = actions
    @JvmField
    val baseUiState = baseUiState
    @JvmField
    val kind = kind

    override fun invoke(): Any {
        when (kind) {
            0 -> baseUiState.signIn(actions, baseUiState.input)
            1 -> baseUiState.onForgotPassword(actions)
            2 -> baseUiState.onSendOneTimeCode(actions)
            else -> baseUiState.resendCode(actions)
        }
        return Unit
    }
}
