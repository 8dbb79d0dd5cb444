// Stands in for Compose Foundation's prepared selection of a text field (TextFieldPreparedSelection) under its shrunk
// name n1_2, as the compiled key handling drives it: h the field's value, g its text, f the selection being
// changed (packed), c the text's layout and i the layout's proxy (null before layout), e the remembered caret column.
// Moves work on the characters, words and lines of the text; nothing is laid out, so lines are the text's own.
package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.b_2
import androidx.compose.ui.text.input.TextFieldValue
import java.text.BreakIterator

/** The caret's remembered column for up and down moves ([a]; null when forgotten). */
class CachedCaretColumn {
    @JvmField var a: Float? = null
}

/** A field's selection while a key command changes it. */
class n1_2(
    @JvmField val h: TextFieldValue,
    @JvmField val c: TextLayoutResult? = null,
    @JvmField val i: Any? = null,
    @JvmField val e: CachedCaretColumn = CachedCaretColumn(),
) {
    @JvmField val g: AnnotatedString = h.annotatedString
    @JvmField var f: Long = h.selection.packed
    private val original: Long = h.selection.packed
    private val text: String get() = g.text
    private val caret: Int get() = (f and 0xffffffffL).toInt()

    /** Whether the text runs left to right. */
    fun f(): Boolean = true

    /** Sets the selection to [start]..[end]. */
    fun y(start: Int, end: Int) { f = TextRange(start, end).packed }

    private fun moveTo(offset: Int) {
        val at = offset.coerceIn(0, text.length)
        y(at, at)
    }

    /** Keeps the selection's start where it was before the command and its end at the caret. */
    fun x() { y((original shr 32).toInt(), caret) }

    /** Caret one character left. */
    fun i() { e.a = null; if (text.isNotEmpty()) moveTo(prevCharOffset(caret)) }

    /** Caret one character right. */
    fun q() { e.a = null; if (text.isNotEmpty()) moveTo(nextCharOffset(caret)) }

    /** Caret one word left. */
    fun j() { e.a = null; if (text.isNotEmpty()) moveTo(prevWordOffset(caret)) }

    /** Caret one word right. */
    fun r() { e.a = null; if (text.isNotEmpty()) moveTo(nextWordOffset(caret)) }

    /** Caret to the previous paragraph's start. */
    fun o() {
        e.a = null
        if (text.isEmpty()) return
        val start = paragraphStart(caret)
        moveTo(if (start < caret) start else paragraphStart((start - 1).coerceAtLeast(0)))
    }

    /** Caret to the next paragraph's end. */
    fun l() {
        e.a = null
        if (text.isEmpty()) return
        val end = paragraphEnd(caret)
        moveTo(if (end > caret) end else paragraphEnd((end + 1).coerceAtMost(text.length)))
    }

    /** Caret to the line's start. */
    fun w() { e.a = null; if (text.isNotEmpty()) moveTo(lineStartOffset(caret)) }

    /** Caret to the line's end. */
    fun t() { e.a = null; if (text.isNotEmpty()) moveTo(lineEndOffset(caret)) }

    /** Caret to the line's left end. */
    fun u() = w()

    /** Caret to the line's right end. */
    fun v() = t()

    /** Caret to the end of the text. */
    fun s() { e.a = null; if (text.isNotEmpty()) moveTo(text.length) }

    /** The offset one line up ([direction] < 0) or down from the caret, at the remembered column. */
    fun g(layout: TextLayoutResult, direction: Int): Int {
        val column = e.a?.toInt() ?: (caret - lineStartOffset(caret))
        e.a = column.toFloat()
        val target = if (direction < 0) {
            val start = lineStartOffset(caret)
            if (start == 0) return 0
            lineStartOffset(start - 1)
        } else {
            val end = lineEndOffset(caret)
            if (end >= text.length) return text.length
            end + 1
        }
        return minOf(target + column, lineEndOffset(target))
    }

    /** The offset a page up ([direction] < 0) or down: with nothing laid out, the whole text is one page. */
    fun h(layoutState: Any, direction: Int): Int = if (direction < 0) 0 else text.length

    /**
     * The commands of a deletion: the selected text when there is a selection, otherwise what [deletion] asks for
     * at the caret (null when there is nothing to delete).
     */
    fun a(deletion: androidx.compose.foundation.text.f1_2): List<Any>? {
        if (!TextRange(f).collapsed) return listOf(b_2("", 0))
        val command = deletion.invoke(this) ?: return null
        return listOf(command)
    }

    internal fun prevCharOffset(offset: Int): Int = if (offset <= 0) 0 else offset - if (offset >= 2 && Character.isLowSurrogate(text[offset - 1]) && Character.isHighSurrogate(text[offset - 2])) 2 else 1

    internal fun nextCharOffset(offset: Int): Int = if (offset >= text.length) text.length else offset + if (offset + 1 < text.length && Character.isHighSurrogate(text[offset]) && Character.isLowSurrogate(text[offset + 1])) 2 else 1

    internal fun prevWordOffset(offset: Int): Int {
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        var at = words.preceding(offset.coerceIn(0, text.length))
        while (at > 0 && at != BreakIterator.DONE && text.substring(at, words.following(at).coerceAtMost(text.length)).isBlank()) at = words.preceding(at)
        return if (at == BreakIterator.DONE) 0 else at
    }

    internal fun nextWordOffset(offset: Int): Int {
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        var at = words.following(offset.coerceIn(0, text.length))
        while (at != BreakIterator.DONE && at < text.length && text.substring(words.preceding(at).coerceAtLeast(0), at).isBlank()) at = words.following(at)
        return if (at == BreakIterator.DONE) text.length else at
    }

    internal fun lineStartOffset(offset: Int): Int = text.lastIndexOf('\n', (offset - 1).coerceAtLeast(-1)).let { if (offset == 0) 0 else it + 1 }

    internal fun lineEndOffset(offset: Int): Int = text.indexOf('\n', offset.coerceIn(0, text.length)).let { if (it < 0) text.length else it }

    private fun paragraphStart(offset: Int): Int = lineStartOffset(offset)

    private fun paragraphEnd(offset: Int): Int = lineEndOffset(offset)
}
