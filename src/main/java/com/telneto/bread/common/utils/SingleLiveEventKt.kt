package com.telneto.bread.common.utils

/**
 * Sends a [SingleLiveEvent.Signal] through this event.
 */
public fun SingleLiveEvent<*>.emitSignal() {
    // A new Signal is created on each call, so every emission is a distinct value.
    this.k(SingleLiveEvent.Signal())
}
