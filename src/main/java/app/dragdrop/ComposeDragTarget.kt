/*
 * Bridges Compose drag-and-drop callbacks to dragController.listener: each callback other than
 * onDrop only forwards to one listener hook. onDrop first notifies onDropped, then wraps the
 * platform event's clip data in DroppedContent and passes it to the listener's onReceive.
 */
package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.platform.ClipEntry
import app.content.DroppedContent
import app.orderconfirmation.LambdaDispatcher

class ComposeDragTarget(
  val dragController: CartResolver,
  val onDropped: LambdaDispatcher
) : DragAndDropTarget {

  override fun B(event: DragAndDropEvent) {
    dragController.listener.onDragStart()
  }

  override fun P0(event: DragAndDropEvent) {
    dragController.listener.onDragEnd()
  }

  override fun onDrop(event: DragAndDropEvent): Boolean {
    // onDropped receives the untouched event before any conversion, on every drop, whatever result
    // is returned.
    onDropped(event)
    val dragEvent = event.toAndroidDragEvent()
    val clipEntry = ClipEntry(dragEvent.clipData)
    dragEvent.clipDescription
    val content = DroppedContent(clipEntry, 18)
    // The drop counts as handled when the listener consumed or replaced the content
    return content != dragController.listener.onReceive(content)
  }

  override fun h(event: DragAndDropEvent) {
    dragController.listener.onDragEnter()
  }

  override fun s0(event: DragAndDropEvent) {
    dragController.listener.onDragExit()
  }
}
