// Stands in for Compose Foundation's text selection manager under its shrunk name c2_2: u() hides the selection
// toolbar and handles when the text leaves the composition; for a field's [value] it copies (i), cuts (k) and pastes
// (v) through the process-wide [clipboard], and answers which of those (and select all, autofill) can run now.
package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** A selection manager: whether its toolbar shows ([showing]); u hides it. */
open class c2_2 {
    @JvmField var showing: Boolean = false
    /** The field's value and where a changed value goes. */
    @JvmField var value: TextFieldValue = TextFieldValue("")
    @JvmField var onValueChange: (TextFieldValue) -> Unit = {}
    /** Whether the field can be edited, and whether it is a password field (not copied from). */
    @JvmField var editable: Boolean = true
    @JvmField var isPassword: Boolean = false

    fun u() { showing = false }

    private val selectedText: String
        get() = value.text.substring(minOf(value.selection.start, value.selection.end), maxOf(value.selection.start, value.selection.end))

    /** Whether cut ([f]), copy ([e]), paste ([g]), select all ([h]) and autofill ([d]) can run. */
    fun f(): Boolean = editable && !isPassword && !value.selection.collapsed
    fun e(): Boolean = !isPassword && !value.selection.collapsed
    fun g(): Boolean = editable && clipboard != null
    fun h(): Boolean = value.text.isNotEmpty() && (value.selection.start != 0 || value.selection.end != value.text.length)
    fun d(): Boolean = false

    /** Copies the selected text; [cancelSelection] collapses the selection to its end afterwards. */
    fun i(cancelSelection: Boolean) {
        if (value.selection.collapsed) return
        clipboard = AnnotatedString(selectedText)
        if (cancelSelection) change(value.text, maxOf(value.selection.start, value.selection.end))
    }

    /** Puts the copied text in place of the selection. */
    fun v() {
        val pasted = clipboard?.text ?: return
        val start = minOf(value.selection.start, value.selection.end)
        val end = maxOf(value.selection.start, value.selection.end)
        change(value.text.substring(0, start) + pasted + value.text.substring(end), start + pasted.length)
    }

    /** Copies the selected text and removes it. */
    fun k() {
        if (value.selection.collapsed) return
        clipboard = AnnotatedString(selectedText)
        val start = minOf(value.selection.start, value.selection.end)
        change(value.text.substring(0, start) + value.text.substring(maxOf(value.selection.start, value.selection.end)), start)
    }

    private fun change(text: String, caret: Int) {
        value = TextFieldValue(text, TextRange(caret))
        onValueChange(value)
    }

    companion object {
        /** What was last copied or cut. */
        @JvmField var clipboard: AnnotatedString? = null
    }
}
