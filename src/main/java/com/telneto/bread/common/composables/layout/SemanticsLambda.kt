package com.telneto.bread.common.composables.layout

/**
 * The semantics block of a compiled layout's `Modifier.semantics(mergeDescendants) { … }`, [kind] picking the
 * block. Kind 1 (a modal list row) sets no property: the row only merges its texts into one node.
 */
class SemanticsLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = Unit
}
