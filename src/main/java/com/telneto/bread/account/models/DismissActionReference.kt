/*
 * Wraps an account view model as a no-argument callback that launches back navigation in its
 * scope.
 */
package com.telneto.bread.account.models

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DismissActionReference(private val receiver: AccountViewModel) : Function0<Unit> {
    override operator fun invoke() {
        receiver.viewModelScope.launch {
            receiver.manager.goBack()
        }
    }
}
