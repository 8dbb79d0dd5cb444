// Stand-in for the Kount collector's collection task (a shrunk name): gathers nothing and reports
// the session as collected.
package androidx.appcompat.view.menu

import app.location2.KountCollector

/** One collection run for a session. */
class g_2(
    private val collector: KountCollector,
    private val sessionId: String?,
    private val callback: KountCollector.CollectorCallback?
) : Runnable {
    override fun run() {
        collector.reportResult(callback, null, sessionId, true, null)
    }
}
