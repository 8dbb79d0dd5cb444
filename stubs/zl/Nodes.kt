// Stand-in for the markdown parser's node tree (commonmark's Node and Visitor) under its shrunk package:
// b = first child, e = next sibling, a(visitor) = accept.
package zl

/** Visits nodes. */
fun interface Visitor {
    fun visit(node: r_2)
}

/** A node of a parsed document. */
open class r_2 {
    @JvmField var b: r_2? = null
    @JvmField var e: r_2? = null
    @JvmField var parent: r_2? = null
    @JvmField var last: r_2? = null

    /** accept: [visitor] (a [Visitor]) visits this node. */
    open fun a(visitor: Any?) {
        (visitor as? Visitor)?.visit(this)
    }

    /** Adds [child] as the last child. */
    fun appendChild(child: r_2) {
        child.parent = this
        val tail = last
        if (tail == null) b = child else tail.e = child
        last = child
    }
}
