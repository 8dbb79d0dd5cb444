// Stands in for Compose UI's pointer input (androidx.compose.ui.input.pointer): handlers are recorded;
// no touches arrive under the host (the start presses click handlers instead).
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement

fun Modifier.motionEventSpy(watcher: (motionEvent: android.view.MotionEvent) -> Unit): Modifier =
    then(PlainElement("motionEventSpy", listOf(watcher)))

