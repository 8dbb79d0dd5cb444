package com.telneto.bread.common.utils

/**
 * Sends a [SingleLiveEvent.Signal] through this event.
 */
public fun SingleLiveEvent<*>.emitSignal() {
    // A new Signal is created on each call, so every emission is a distinct value.
    this.k(SingleLiveEvent.Signal())
}

/** [emitSignal] in the static form compiled callers use: `emitSignal(event)`. */
@JvmName("emitSignalOf")
public fun emitSignal(event: SingleLiveEvent<*>) = event.emitSignal()
