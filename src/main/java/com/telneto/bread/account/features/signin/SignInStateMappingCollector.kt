/*
 * FlowCollector that casts each value to BaseUiState, passes it with owner.actions to g_2.b0, and
 * emits the resulting SignInUiState upstream.
 */
package com.telneto.bread.account.features.signin

import com.adobe.marketing.mobile.internal.util.g_2
import kotlinx.coroutines.flow.FlowCollector

class SignInStateMappingCollector(val upstream: FlowCollector<SignInUiState>, val owner: OtpSignInViewModel) : FlowCollector<Any?> {

    override suspend fun emit(p0: Any?) {

        val baseUiState = p0 as BaseUiState
        val signInUiState = g_2.b0(
            baseUiState,
            owner.actions
        )
        upstream.emit(signInUiState)
    }

}
