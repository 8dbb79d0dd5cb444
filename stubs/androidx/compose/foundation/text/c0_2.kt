// Stands in for Compose Foundation's selection job under the shrunk name c0_2 (a suspend block with its trailing
// continuation): run in a scope, it hides the selection manager's toolbar while the selection state holds none.
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.c2_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The selection job of [state] on [manager]. */
class c0_2(
    private val state: MutableState<*>,
    private val manager: c2_2,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value == null) manager.u()
    }
}
