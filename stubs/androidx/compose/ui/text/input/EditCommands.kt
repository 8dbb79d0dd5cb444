// Stands in for Compose UI's edit commands and edit processor under their shrunk names: EditCommand = one change
// to a field's value, b_2 = CommitTextCommand (puts text in place of the selection), DeleteSurroundingTextCommand =
// removes characters around the selection, l_2 = the EditProcessor (a applies a list of commands to its value).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

/** One change to a field's value. */
interface EditCommand {
    fun applyTo(value: TextFieldValue): TextFieldValue
}

/** Puts [text] in place of the selection; the caret goes after it ([newCursorPosition] > 0) or before it. */
class b_2(@JvmField val text: String, @JvmField val newCursorPosition: Int) : EditCommand {
    override fun applyTo(value: TextFieldValue): TextFieldValue {
        val start = minOf(value.selection.start, value.selection.end).coerceIn(0, value.text.length)
        val end = maxOf(value.selection.start, value.selection.end).coerceIn(0, value.text.length)
        val newText = value.text.substring(0, start) + text + value.text.substring(end)
        val caret = (if (newCursorPosition > 0) start + text.length + newCursorPosition - 1 else start + newCursorPosition)
            .coerceIn(0, newText.length)
        return TextFieldValue(AnnotatedString(newText), TextRange(caret), null)
    }
}

/** Removes [lengthBeforeCursor] characters before the selection and [lengthAfterCursor] after it. */
class DeleteSurroundingTextCommand(@JvmField val lengthBeforeCursor: Int, @JvmField val lengthAfterCursor: Int) : EditCommand {
    override fun applyTo(value: TextFieldValue): TextFieldValue {
        val start = minOf(value.selection.start, value.selection.end).coerceIn(0, value.text.length)
        val end = maxOf(value.selection.start, value.selection.end).coerceIn(0, value.text.length)
        val from = (start - lengthBeforeCursor).coerceAtLeast(0)
        val to = (end + lengthAfterCursor).coerceAtMost(value.text.length)
        val newText = value.text.substring(0, from) + value.text.substring(start, end) + value.text.substring(to)
        return TextFieldValue(AnnotatedString(newText), TextRange(from, from + (end - start)), null)
    }
}

/** Keeps a field's value and applies edit commands to it ([a]). */
class l_2(@JvmField var value: TextFieldValue = TextFieldValue("")) {
    /** Applies each command in [commands] in turn and answers the value they leave. */
    fun a(commands: List<*>): TextFieldValue {
        var next = value
        for (command in commands) {
            if (command is EditCommand) next = command.applyTo(next)
        }
        value = next
        return next
    }
}
