// Stand-in for the Adobe SDK's event hub under its shrunk names: a_2 is the hub (a_2.n the one instance, f() its
// executor), h_2 a task run on that executor that registers a response listener with the hub.
package com.adobe.marketing.mobile.internal.eventhub

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The event hub: the listeners registered with it, and the executor its tasks run on. */
class a_2 {
    /** The response listeners registered so far. */
    @JvmField val listeners: MutableList<Any?> = CopyOnWriteArrayList()

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "adobe-event-hub").apply { isDaemon = true }
    }

    /** The hub's executor. */
    fun f(): ExecutorService = executor

    companion object {
        /** The one hub of the process. */
        @JvmField val n = a_2()
    }
}

/** A hub task (kind 4: register [c] as a response listener of hub [b]). */
class h_2(@JvmField val a: Int, @JvmField val b: a_2, @JvmField val c: Any?) : Runnable {
    override fun run() {
        if (!b.listeners.contains(c)) b.listeners.add(c)
        if (a == 4) {
            // The Target response listener: the offline hub answers Target load requests with
            // default content from now on, and at once those dispatched before this task ran.
            com.adobe.marketing.mobile.MobileCore.a.targetResponses = true
            com.adobe.marketing.mobile.Target.answerWithDefaults(null)
        }
    }
}
