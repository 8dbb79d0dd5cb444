// Stands in for Compose Foundation's hardware-key handling of a text field under its shrunk names: n1_2 = the key
// commands (KeyCommand, by ordinal), f1_2 = the deletions a command asks of the prepared selection, w2_2 = the
// field's key input (TextFieldKeyInput: a its state, b its selection manager, e single line, h its undo history,
// k the value callback, l its keyboard action), UndoManager = the undo/redo history, p0_2 = the value callback.
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.c2_2
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.l_2
import androidx.compose.ui.text.input.TextFieldValue
import linked.LinkedEntry

/** The commands a hardware key asks of a text field, in the order the compiled code switches on. */
enum class n1_2 {
    LEFT_CHAR, RIGHT_CHAR, RIGHT_WORD, LEFT_WORD, NEXT_PARAGRAPH, PREV_PARAGRAPH, LINE_START, LINE_END, LINE_LEFT,
    LINE_RIGHT, UP, DOWN, CENTER, PAGE_UP, PAGE_DOWN, HOME, END, COPY, PASTE, CUT, DELETE_PREV_CHAR,
    DELETE_NEXT_CHAR, DELETE_PREV_WORD, DELETE_NEXT_WORD, DELETE_FROM_LINE_START, DELETE_TO_LINE_END, SELECT_ALL,
    SELECT_LEFT_CHAR, SELECT_RIGHT_CHAR, SELECT_UP, SELECT_DOWN, SELECT_PAGE_UP, SELECT_PAGE_DOWN, SELECT_HOME,
    SELECT_END, SELECT_LEFT_WORD, SELECT_RIGHT_WORD, SELECT_NEXT_PARAGRAPH, SELECT_PREV_PARAGRAPH, SELECT_LINE_START,
    SELECT_LINE_END, SELECT_LINE_LEFT, SELECT_LINE_RIGHT, DESELECT, NEW_LINE, TAB, UNDO, REDO, CHARACTER_PALETTE
}

/**
 * The deletion a collapsed caret asks for ([kind] 6 previous character, 7 next character, 8 previous word, 9 next
 * word, 10 back to the line start, 11 on to the line end): the command removing the text between the caret and
 * that point, or null when there is nothing to remove.
 */
class f1_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val selection = p1 as androidx.compose.foundation.text.selection.n1_2
        val caret = (selection.f and 0xffffffffL).toInt()
        val target = when (kind) {
            6 -> selection.prevCharOffset(caret)
            7 -> selection.nextCharOffset(caret)
            8 -> selection.prevWordOffset(caret)
            9 -> selection.nextWordOffset(caret)
            10 -> selection.lineStartOffset(caret)
            else -> selection.lineEndOffset(caret)
        }
        if (target == caret) return null
        return if (target < caret) DeleteSurroundingTextCommand(caret - target, 0) else DeleteSurroundingTextCommand(0, target - caret)
    }
}

/** A field's undo history: [b] the newest entry (the value now), [c] the redo entries, [d] the text length held. */
class UndoManager(private val maxStoredCharacters: Int = 100_000) {
    @JvmField var b: LinkedEntry? = null
    @JvmField var c: LinkedEntry? = null
    @JvmField var d: Int = 0

    /** Records [value] as the newest entry; a new entry drops what could be redone. */
    fun a(value: TextFieldValue) {
        val top = b?.value as TextFieldValue?
        if (top != null && top.text == value.text && top.selection == value.selection) return
        b = LinkedEntry(3, b, value, false)
        c = null
        d += value.text.length
        if (d > maxStoredCharacters) {
            // The oldest entries go first: keep the newest ones that fit.
            var kept = 0
            var entry = b
            var last: LinkedEntry? = null
            while (entry != null && kept + (entry.value as TextFieldValue).text.length <= maxStoredCharacters) {
                kept += (entry.value as TextFieldValue).text.length
                last = entry
                entry = entry.next
            }
            last?.next = null
            d = kept
        }
    }
}

/** The value callback of a field: hands each new value on. */
class p0_2(private val onValueChange: (TextFieldValue) -> Unit) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        onValueChange(p1 as TextFieldValue)
        return Unit
    }
}

/**
 * A text field's key input: [a] its state, [b] its selection manager, [e] whether it is single-line (Enter runs
 * the keyboard action [l] instead of adding a line), [h] its undo history, [k] the callback of each new value.
 */
class w2_2(
    @JvmField val a: LegacyTextFieldState,
    @JvmField val b: c2_2,
    @JvmField val e: Boolean = false,
    @JvmField val h: UndoManager? = UndoManager(),
    @JvmField val k: (TextFieldValue) -> Unit = {},
    @JvmField val l: Int = androidx.compose.ui.text.input.ImeAction.Default.value,
    private val processor: l_2 = l_2(),
) {
    /** Applies [edits] to the field's value and hands the new value on. */
    fun a(edits: List<*>) {
        val value = processor.a(edits)
        h?.a(value)
        k(value)
    }
}
