// Stand-in for the markdown renderer's parts (Markwon) under their shrunk package: render props (m_2),
// the spannable builder (s_2), the block handler (b_2), a node's span factory (p_2) and a node's
// visitor (h_2).
package vj

import android.text.Spanned

/** Values set while a node renders, by key. */
open class m_2 {
    @JvmField val a: MutableMap<Any, Any?> = HashMap()
}

/** A span on [start, end) of the text. */
class SpanEntry(@JvmField val span: Any, @JvmField val start: Int, @JvmField val end: Int, @JvmField val flags: Int)

/** Text being built (a) and the spans set on it. */
open class s_2 {
    @JvmField val a: StringBuilder = StringBuilder()
    @JvmField val spans: MutableList<SpanEntry> = ArrayList()

    /** Appends [c]. */
    fun a(c: Char) {
        a.append(c)
    }

    companion object {
        /** setSpans: sets [spans] (one span or an array of them) on [start, end) of [builder]. */
        @JvmStatic
        fun c(builder: s_2, spans: Any?, start: Int, end: Int) {
            when (spans) {
                null -> {}
                is Array<*> -> spans.forEach { c(builder, it, start, end) }
                else -> builder.spans.add(SpanEntry(spans, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
            }
        }
    }
}

/** What runs between blocks. */
open class b_2

/** Makes the spans of one kind of node (a = from the configuration and the render props). */
interface p_2 {
    fun a(config: fb.k_2, props: m_2): Any?
}

/** Renders one kind of node (a = with the visitor and the node). */
fun interface h_2 {
    fun a(visitor: Any, node: zl.r_2)
}
