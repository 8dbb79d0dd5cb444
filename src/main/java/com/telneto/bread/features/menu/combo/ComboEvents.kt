package com.telneto.bread.features.menu.combo

/**
 * Values the combo screen acts on: each [send] goes to the handler set last by [observe] (the
 * screen sets it again on every composition); values sent before any handler wait for the first.
 */
class ComboEvents<T> {
    private var handler: ((T) -> Any?)? = null
    private val pending = mutableListOf<T>()

    fun observe(handler: (T) -> Any?) {
        this.handler = handler
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { handler(it) }
    }

    fun send(value: T) {
        handler?.invoke(value) ?: pending.add(value)
    }
}
