package app.dispatch4

import app.util.callback.ValueConsumer

/**
 * A consumer that forwards every value it receives to [listener].
 */
open class DelegatingConsumer<T> : ValueConsumer<T> {
    /** The listener to delegate to. */
    var listener: ValueConsumer<T>? = null

    /**
     * Throws if no listener is set; the listener is read once, so the check and the call use the
     * same value.
     */
    final override fun accept(t: T) {
        val current = listener ?: throw NullPointerException("Listener is not set.")
        current.accept(t)
    }
}
