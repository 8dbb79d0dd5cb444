package callbacks

import android.content.Context
import android.view.textclassifier.TextClassification
import contextmenudata.TextContextMenuItem
import contextmenudata.TextContextMenuSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A menu action with its captured values; [kind] tells its job. Kind 12 runs the text menu item [first]'s click
 * with the menu session [second]; kind 13 opens what the text classification [second] offers, from the context
 * [first]; kind 14 (the two-argument form) runs [second] in the coroutine scope [first].
 */
class CapturedAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    /** Runs [operation] in [scope] when invoked. */
    constructor(scope: CoroutineScope, operation: () -> Unit) : this(14, scope, operation)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke() {
        when (kind) {
            12 -> (first as TextContextMenuItem).d.invoke(second as TextContextMenuSession)
            13 -> {
                val intent = (second as TextClassification).intent ?: return
                (first as Context).startActivity(intent)
            }
            14 -> (first as CoroutineScope).launch { (second as () -> Unit).invoke() }
        }
    }
}
