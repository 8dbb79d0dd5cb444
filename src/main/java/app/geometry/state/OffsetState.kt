package app.geometry.state

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Holds the last pointer offset in [state]. */
class OffsetState(val state: MutableState<Offset>)
