package com.telneto.bread.common.composables.layout

/**
 * The compiled form of the empty callbacks (`{ }`) that some requests hand in as their error
 * handler; [kind] names the call site. Kinds 17 and 18 are a failed unsubscribe, which leaves its
 * drawer open and does nothing more.
 */
class CallbackAdapter(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
