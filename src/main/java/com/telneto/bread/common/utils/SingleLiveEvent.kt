package com.telneto.bread.common.utils

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : androidx.lifecycle.MutableLiveData<T>() {

    /**
     * Set to true by every call to k, before the value is passed on to super.
     */
    @JvmField
    val pending = AtomicBoolean(false)

    /**
     * Observes this event through a wrapper around [observer].
     *
     * @param owner The LifecycleOwner which controls the observer's lifecycle.
     * @param observer The observer to be notified of data changes.
     */
    override fun e(owner: androidx.lifecycle.k0_2, observer: androidx.lifecycle.b1_2) {
        // Observers are never registered directly; each wrapper hands on a value only while it is
        // pending, and clears the flag first, so one set reaches one observer once.
        super.e(owner, object : androidx.lifecycle.b1_2 {
            override fun a(value: Any?) {
                if (pending.compareAndSet(true, false)) observer.a(value)
            }
        })
    }

    /**
     * Marks the event as pending and sets the new value.
     *
     * @param o The new value.
     */
    override fun k(o: Any?) {
        // Set before super.k so anything reading the flag while the value is handed on already
        // sees it as pending.
        pending.set(true)
        super.k(o)
    }

    /** Setting [value] marks the event as pending too. */
    public override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Signals the observers once, with no value. */
    fun trigger() = setValue(null)

    /**
     * A value without content, sent through a [SingleLiveEvent] to signal its observers.
     */
    class Signal
}
