// Stands in for Compose UI's windows (androidx.compose.ui.window): a dialog or popup composes its content
// in place, in a node the start shows with the rest of the screen.
package androidx.compose.ui.window

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: Any? = null,
    val usePlatformDefaultWidth: Boolean = true,
    val decorFitsSystemWindows: Boolean = true
)

fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: () -> Unit) {
    emitNode("dialog", Modifier, {}, content)
}

/** DialogProperties under the shrunk name compiled callers build it by (their defaults mask as the argument). */
class g0_2(@JvmField val a: Int)

/** Dialog in its compiled form: a(onDismissRequest, properties, content, composer, changed, defaults mask). */
object h_2 {
    @JvmStatic
    fun a(onDismissRequest: () -> Unit, properties: g0_2?, content: () -> Unit, composer: androidx.compose.runtime.Composer?, changed: Int, mask: Int) =
        Dialog(onDismissRequest, DialogProperties(), content)
}
