// Stand-in for Coil's compose AsyncImagePainter and its load states. Nothing remote is fetched, so a
// painter stays Empty unless it shows a placeholder.
package coil.compose

import androidx.compose.ui.graphics.painter.Painter

/** Paints an image that would be loaded asynchronously. */
class AsyncImagePainter(val model: Any?, val placeholder: Painter?) : Painter() {
    /** The load state. */
    sealed class State {
        abstract val painter: Painter?

        object Empty : State() {
            override val painter: Painter? get() = null
        }

        data class Loading(override val painter: Painter?) : State()

        data class Success(override val painter: Painter, val result: Any?) : State()

        data class Error(override val painter: Painter?, val result: Any?) : State()
    }

    /** Nothing is fetched: the state stays Empty. */
    val state: State get() = State.Empty

    /** The load state, as compiled callers read it. */
    fun a(): State = state
}
