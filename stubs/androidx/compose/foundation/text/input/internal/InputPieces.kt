// Stands in for Compose Foundation's text-input internals under their shrunk names, as the first commit's
// collectors call them: d0_2 = a view's input-method access (a = the view, a() = its InputMethodManager),
// m_2 = an input session's restart (a()).
package androidx.compose.foundation.text.input.internal

import android.view.View
import android.view.inputmethod.InputMethodManager

/** The input method of the view [a]. */
open class d0_2(@JvmField val a: View) {
    /** The system's input-method manager. */
    fun a(): InputMethodManager = a.context.getSystemService("input_method") as InputMethodManager
}

/** An input session: a() runs its restart. */
open class m_2(private val restart: () -> Unit = {}) {
    fun a() = restart()
}
