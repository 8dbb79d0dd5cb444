package flows

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

/** Flows built from plain functions. */
object FlowBuilders {
    /** Whether [block] holds, as a flow: read once, then again when a state it reads changes (snapshotFlow). */
    fun fromFunction(block: () -> Any?): Flow<Boolean> = snapshotFlow { block() == true }
}
