/*
 * Suspend lambda that dismisses the view model's current state through its actions, ignoring the
 * scope.
 */
package com.telneto.bread.account.features.signin

import kotlinx.coroutines.CoroutineScope

class SignInActionSuspendLambda(private val owner: OtpSignInViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit =
        (owner.stateHolder.value as BaseUiState).dismiss(owner.actions)
}
