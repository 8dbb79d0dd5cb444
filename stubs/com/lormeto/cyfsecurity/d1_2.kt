// Stand-in for the security SDK's failure hand-on under its shrunk name d1_2: run on the callback executor, it gives
// the listener a fetch's nonzero result code.
package com.lormeto.cyfsecurity

import listeners.ResultListener

/** Tells [listener] of the failure [code]; [kind] is the compiled selector. */
class d1_2(private val listener: ResultListener, private val code: Int, private val kind: Int) : Runnable {
    override fun run() {
        listener.onError(code)
    }
}
