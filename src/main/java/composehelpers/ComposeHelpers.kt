package composehelpers

import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.n2_2

/** Compose helpers the confirm-cafe data classes build their state with. */
object ComposeHelpers {
    /** A state holding [value]; a write makes the compositions that read it run again. */
    @JvmStatic
    fun <T> stateOf(value: T): n2_2<T> = SnapshotMutableStateImpl(value)
}
