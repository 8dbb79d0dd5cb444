package com.telneto.bread.common.utils

import com.telneto.bread.com.telneto.bread.features.checkout.ObserverFunctionAdapter
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent : androidx.lifecycle.a1_2() {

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
        // Observers are never registered directly; each one is wrapped together with this event.
        super.e(owner, ObserverFunctionAdapter(DispatchLambda(5, this, observer)))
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

    /**
     * A value without content, sent through a [SingleLiveEvent] to signal its observers.
     */
    class Signal
}
