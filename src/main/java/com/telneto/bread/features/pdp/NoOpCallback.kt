package com.telneto.bread.features.pdp

/**
 * A callback that does nothing, whatever it is called with. The kind tells apart the places that
 * hand one in; it changes nothing.
 */
class NoOpCallback(val kind: Int) : () -> Unit, (Any?) -> Unit, (Any?, Any?) -> Unit {
    override fun invoke() = Unit

    override fun invoke(p1: Any?) = Unit

    override fun invoke(p1: Any?, p2: Any?) = Unit
}
