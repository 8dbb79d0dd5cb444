// Stand-in for kotlinx.coroutines' main-dispatcher holder (the loaded Main dispatcher), under the name the
// compiled Java collectors read: `MainDispatcherHolder.dispatcher`, handed to withContext.
package concurrency

import kotlinx.coroutines.CoroutineDispatcher

/** Holds the main-thread dispatcher: the app's Main when there is one, else the main looper's. */
object MainDispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = androidx.lifecycle.mainDispatcher
}
