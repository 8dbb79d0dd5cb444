// Stands in for Compose UI's autofill on Android under its shrunk names: j_2 = Autofill, q_2 = AutofillNode (d its
// id), a_2 = the Android autofill of a view (a the view, c the platform's AutofillManager; a(node) asks the service
// to fill the node).
package androidx.compose.ui.autofill

import android.view.View
import android.view.autofill.AutofillManager

typealias j_2 = Autofill

typealias q_2 = AutofillNode

/** The Android autofill of the view [a]: requests go to the platform's [c]. */
class a_2(@JvmField val a: View, private val tree: AutofillTree = AutofillTree()) : Autofill {
    @JvmField val c: AutofillManager = a.context.getSystemService(AutofillManager::class.java)

    /** Asks the service to fill [node] (compiled name). */
    fun a(node: AutofillNode) = requestAutofillForNode(node)

    override fun requestAutofillForNode(autofillNode: AutofillNode) {
        tree += autofillNode
        c.requestAutofill(a, autofillNode.id, android.graphics.Rect())
    }

    override fun cancelAutofillForNode(autofillNode: AutofillNode) {
        c.notifyViewExited(a, autofillNode.id)
    }
}
