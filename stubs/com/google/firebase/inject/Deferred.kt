// Stands in for Firebase's component injection: Provider hands out an instance (get), Deferred hands a provider to
// its handlers once one is available.
package com.google.firebase.inject

/** Hands out an instance. */
fun interface Provider<T> {
    fun get(): T
}

/** A provider that may arrive later; each handler gets it once it does. */
interface Deferred<T> {
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }

    fun whenAvailable(handler: DeferredHandler<T>)
}
