package com.telneto.bread.features.auth.twofactorauth

import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryState

// Adapts onEvent, which returns a Job, to a function returning Unit.
class OnEventAdapter(private val receiver: Any?) : ((CodeEntryState) -> Unit) -> Unit {

    /**
     * The Job from onEvent is dropped, so callers can neither cancel it nor wait for it to finish.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: (CodeEntryState) -> Unit) {
        (receiver as EventChannelManager<CodeEntryState>).onEvent(p0)
    }
}
