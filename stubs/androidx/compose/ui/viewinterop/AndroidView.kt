// Stands in for Compose UI's view interop (androidx.compose.ui.viewinterop): the factory's view is made
// once per place, kept on a node, whose texts the start reads, and added to the composition's view.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.platform.LocalContext

fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val host = androidx.compose.ui.platform.LocalView.current
    // The view also joins the composition's view (as Compose's interop does), so that lookups by id
    // (a fragment's container) find it. A page's host fills that view; one that takes taps itself (a
    // floating button such as the cart's) keeps its own size at the bottom end, where screens float it.
    val view = remember {
        factory(context).also { v ->
            if (v.parent == null) (host as? android.view.ViewGroup)?.let { group ->
                if (v.isClickable && group is android.widget.FrameLayout) group.addView(v, android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM or android.view.Gravity.END))
                else group.addView(v)
            }
        }
    }
    update(view)
    emitNode(LayoutNode.LAYOUT, modifier, { this.view = view })
}

fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, onReset: ((T) -> Unit)?, onRelease: (T) -> Unit = {}, update: (T) -> Unit = {}) =
    AndroidView(factory, modifier, update)
