package com.telneto.bread.features.pdp

import com.telneto.bread.common.utils.emitSignal
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that signals [PlacardDetailsViewModel.clearEvent] and then runs [callback]. */
internal fun PlacardDetailsViewModel.clearThenCallback(callback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    emitSignal(clearEvent)
    callback()
}
