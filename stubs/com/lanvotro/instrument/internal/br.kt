// Stand-in for the instrument SDK's shrunk task dispatcher (`br`) and the handles it is given (`dd_2`, `gn`):
// the SDK's internals are not on the build; `br.f` runs the task it is handed on the calling thread.
package com.lanvotro.instrument.internal

import java.util.concurrent.Callable

/** The SDK's task dispatcher. */
open class br {
    companion object {
        /** Runs [task] for [dispatcher]; [owner], [sink] and [count] are the SDK's own bookkeeping. */
        @JvmStatic
        fun f(dispatcher: br, owner: dd_2, task: Callable<*>, sink: gn, count: Int) {
            task.call()
        }
    }
}

/** The SDK's owner handle. */
interface dd_2

/** The SDK's result sink handle. */
interface gn
