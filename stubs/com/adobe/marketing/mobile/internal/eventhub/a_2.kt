// Stand-in for the Adobe SDK's event hub under its shrunk name: n is the hub, f() its executor.
package com.adobe.marketing.mobile.internal.eventhub

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The event hub; registrations run on its one executor. */
class a_2 private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun f(): ExecutorService = executor

    companion object {
        @JvmField val n = a_2()
    }
}
