/*
 * Grants drag-and-drop URI permissions and finds drop targets for Compose nodes; both functions
 * check isAttached first, since they read the node's view or its modifier locals.
 */
package app.dragdrop

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.compose.ui.node.DelegatableNode
import app.orderui.ComposeUtils

object DragDropUtils {

  /**
   * The null default means findDropTarget returns null when no ancestor provides a target.
   */
  val dropTargetElement = modifierLocalOf<DropTargetProvider?> { null }

  fun grantDragPermissions(node: DelegatableNode, event: DragAndDropEvent) {
    val dragEvent = event.toAndroidDragEvent()
    with(dragEvent.clipData) {
      // The request covers the whole event, so only the first content-scheme URI triggers it and
      // later items are not examined.
      repeat(itemCount) {
        val uri = getItemAt(it).uri
        if (uri != null && uri.scheme == ContentResolver.SCHEME_CONTENT) {
          if (node.node.isAttached) {
            val view = ComposeUtils.getView(node)
            // Unwrap the context chain until the hosting activity is found
            var context: Context = view.context
            var activity: Activity? = null
            while (context is ContextWrapper) {
              if (context is Activity) {
                activity = context
                break
              }
              context = context.baseContext
            }
            // A context chain with no Activity in it yields no request.
            if (activity == null) return
            activity.requestDragAndDropPermissions(dragEvent)
          }
          // Returns after the first content URI even when the node is detached, so at most one
          // request is made per event.
          return
        }
      }
    }
  }

  fun findDropTarget(node: ModifierLocalModifierNode): DropTargetProvider? {
    return if (node.node.isAttached) {
      with(node) { dropTargetElement.current }
    } else {
      null
    }
  }
}
