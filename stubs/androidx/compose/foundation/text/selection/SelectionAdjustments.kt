// Stands in for Compose Foundation's selection adjustment under its shrunk names: f0_2 = a selection anchor
// (a direction, b offset, c selectable id), n_2 = whether the handles cross, j1_2 = the selection's layout (a whether
// the start handle moves, b the previous selection, c the selectable's text and raw handle offsets, a() the cross
// status), i0_2 = an adjustment (e), h0_2 = the adjustments and boundaries (a paragraph, b none/word, c word),
// h1 = the helpers (d snap to a boundary, c move one anchor, g keep at least one character).
package androidx.compose.foundation.text.selection

import java.text.BreakIterator

/** One end of a selection: its [b] offset in selectable [c]. */
data class f0_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Long)

/** Whether a selection's handles cross. */
enum class n_2 { CROSSED, NOT_CROSSED, COLLAPSED }

/** A selectable's text and where the handles were dragged to ([b] start, [c] end). */
class SelectableInfo(@JvmField val text: String, @JvmField val b: Int, @JvmField val c: Int, @JvmField val id: Long = 1L) {
    /** The anchor at [offset], kept inside the text. */
    fun a(offset: Int): f0_2 = f0_2(null, offset.coerceIn(0, text.length), id)
}

/** A selection being adjusted: [a] whether the start handle moves, [b] the previous selection, [c] the text. */
class j1_2(@JvmField val a: Boolean, @JvmField val b: g0_2?, @JvmField val c: SelectableInfo) {
    /** Whether the dragged handles cross. */
    fun a(): n_2 = when {
        c.b > c.c -> n_2.CROSSED
        c.b == c.c -> n_2.COLLAPSED
        else -> n_2.NOT_CROSSED
    }
}

/** Adjusts a selection to its granularity. */
interface i0_2 {
    fun e(layout: j1_2): g0_2
}

/** The text range around an offset (a word, a paragraph). */
fun interface BoundaryFunction {
    fun a(info: SelectableInfo, offset: Int): IntRange
}

/** An adjustment ([e]) and the boundary it snaps to ([a]). */
class Adjustment(@JvmField val a: BoundaryFunction, private val adjust: (j1_2) -> g0_2) : i0_2 {
    override fun e(layout: j1_2): g0_2 = adjust(layout)
}

/** The adjustments: [a] by paragraph, [b] none (its boundary the word), [c] by word. */
object h0_2 {
    private val word = BoundaryFunction { info, offset ->
        val it = BreakIterator.getWordInstance().apply { setText(info.text) }
        val at = offset.coerceIn(0, info.text.length)
        val start = if (it.isBoundary(at)) at else it.preceding(at).coerceAtLeast(0)
        val end = it.following(at).let { e -> if (e == BreakIterator.DONE) info.text.length else e }
        start until end
    }
    private val paragraph = BoundaryFunction { info, offset ->
        val at = offset.coerceIn(0, info.text.length)
        val start = info.text.lastIndexOf('\n', at - 1) + 1
        val end = info.text.indexOf('\n', at).let { if (it < 0) info.text.length else it }
        start until end
    }

    @JvmField val a = Adjustment(paragraph) { layout -> h1.snap(layout, paragraph) }
    @JvmField val b = Adjustment(word) { layout ->
        g0_2(layout.c.a(layout.c.b), layout.c.a(layout.c.c), layout.a() == n_2.CROSSED)
    }
    @JvmField val c = Adjustment(word) { layout -> h1.snap(layout, word) }
}

/** The adjustment helpers. */
object h1 {
    /**
     * Adds the standard text menu [item] to [scope] when [enabled]: its label is the item's platform string, and a
     * click runs [action] and closes the menu [state].
     */
    @JvmStatic
    fun f(scope: contextmenu.ContextMenuScope, state: contextmenu.ContextMenuState, item: androidx.compose.foundation.text.l2_2, enabled: Boolean, action: () -> Any?) {
        if (!enabled) return
        scope.b.add(contextmenu.ContextMenuScope.Item(item.key, null, true) {
            action()
            state.close()
        })
    }

    /** Both ends of [layout]'s selection snapped to [boundary]. */
    fun snap(layout: j1_2, boundary: BoundaryFunction): g0_2 {
        val crossed = layout.a() == n_2.CROSSED
        return g0_2(d(layout.c, crossed, true, boundary), d(layout.c, crossed, false, boundary), crossed)
    }

    /** The start ([isStart]) or end handle's anchor moved to the edge of its [boundary] range. */
    @JvmStatic
    fun d(info: SelectableInfo, crossed: Boolean, isStart: Boolean, boundary: BoundaryFunction): f0_2 {
        val raw = if (isStart) info.b else info.c
        val range = boundary.a(info, raw)
        return info.a(if (isStart xor crossed) range.first else range.last + 1)
    }

    /** The moving handle's anchor at its dragged offset. */
    @JvmStatic
    fun c(layout: j1_2, info: SelectableInfo, anchor: f0_2): f0_2 =
        info.a(if (layout.a) info.b else info.c).takeIf { it.b != anchor.b } ?: anchor

    /** [selection], widened by one character when it is empty and the text has one to take. */
    @JvmStatic
    fun g(selection: g0_2, layout: j1_2): g0_2 {
        if (selection.a.b != selection.b.b || layout.c.text.isEmpty()) return selection
        val info = layout.c
        return if (selection.b.b < info.text.length) g0_2(selection.a, info.a(selection.b.b + 1), selection.c)
        else g0_2(info.a(selection.a.b - 1), selection.b, selection.c)
    }
}
