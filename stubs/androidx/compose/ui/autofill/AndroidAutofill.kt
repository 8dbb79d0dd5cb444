// Stands in for Compose UI's Android autofill under the shrunk names compiled callers use: an AutofillNode's id
// as d, a_2 = the Android implementation over the platform AutofillManager.
package androidx.compose.ui.autofill

import android.view.View
import android.view.autofill.AutofillManager

/** The node's id, as compiled callers read it. */
val AutofillNode.d: Int get() = id

/**
 * Autofill through the platform's [AutofillManager] ([c]) for the host [View] ([a]) and the
 * composition's nodes ([b]): a request tells the manager the node's field was entered, a cancel
 * that it was left.
 */
class a_2(@JvmField val a: View, @JvmField val b: AutofillTree, @JvmField val c: AutofillManager) : Autofill {
    /** requestAutofillForNode */
    fun a(autofillNode: AutofillNode) = requestAutofillForNode(autofillNode)

    override fun requestAutofillForNode(autofillNode: AutofillNode) {
        val box = autofillNode.boundingBox
        val rect = android.graphics.Rect(
            box?.left?.toInt() ?: 0, box?.top?.toInt() ?: 0, box?.right?.toInt() ?: 0, box?.bottom?.toInt() ?: 0
        )
        c.notifyViewEntered(a, autofillNode.id, rect)
    }

    override fun cancelAutofillForNode(autofillNode: AutofillNode) = c.notifyViewExited(a, autofillNode.id)
}
