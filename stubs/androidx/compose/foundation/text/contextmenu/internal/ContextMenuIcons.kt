// Stands in for Compose Foundation's text context menu icon composables under their shrunk names: o_2.b (an
// item's icon tinted with a colour) and w_2.a (a drawable's or a RemoteAction icon's image). Nothing is drawn,
// so each adds an image node to the composition's tree.
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode

/** A context menu item's icon in a tint. */
object o_2 {
    @JvmStatic
    fun b(icon: Any?, color: Any?, composer: Any?, changed: Int) {
        emitNode(LayoutNode.IMAGE)
    }
}

/** The icons of floating-toolbar items. */
class w_2 private constructor() {
    /** A drawable's image. */
    fun a(drawable: Drawable?, composer: Any?, changed: Int) {
        emitNode(LayoutNode.IMAGE)
    }

    /** A RemoteAction icon's image. */
    fun b(icon: Icon?, composer: Any?, changed: Int) {
        emitNode(LayoutNode.IMAGE)
    }

    companion object {
        @JvmField val a: w_2 = w_2()
    }
}
