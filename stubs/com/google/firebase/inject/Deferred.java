// Stand-in for Firebase's Deferred: a dependency that may become available later; the handler hears its provider.
package com.google.firebase.inject;

/** A dependency that arrives later. */
public interface Deferred<T> {
    /** Hears the dependency's provider once it is available. */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
