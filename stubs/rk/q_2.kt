// Stand-in for kotlinx.coroutines' main dispatcher holder under its shrunk name rk.q_2: a = the main-thread
// dispatcher (the app's Main when there is one, else the main looper's), as the DI module provides it.
package rk

import kotlinx.coroutines.CoroutineDispatcher

/** Holds the main dispatcher. */
object q_2 {
    @JvmField
    val a: CoroutineDispatcher = concurrency.MainDispatcherHolder.dispatcher
}
