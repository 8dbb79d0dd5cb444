/*
 * Requests autofill for a node only when the sign-in state is asking for a password and the
 * positioned flag is true.
 */
package com.telneto.bread.account.features.signin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode

fun requestAutofill(
    state: SignInUiState,
    autoFill: Autofill?,
    node: AutofillNode,
    positioned: MutableState<Boolean>
) {
    if (state.isRequestingPassword && positioned.value) {
        // With a null Autofill, nothing is requested.
        autoFill?.requestAutofillForNode(node)
    }
}
