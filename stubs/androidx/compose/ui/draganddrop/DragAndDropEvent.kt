// Stands in for Compose UI's drag-and-drop event (androidx.compose.ui.draganddrop): the platform drag event a
// drop target receives.
package androidx.compose.ui.draganddrop

import android.view.DragEvent

/** A drag-and-drop event, wrapping the platform's [dragEvent]. */
class DragAndDropEvent(val dragEvent: DragEvent)

/** The platform event behind this one. */
fun DragAndDropEvent.toAndroidDragEvent(): DragEvent = dragEvent
