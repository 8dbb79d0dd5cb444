/*
 * Starts device data collection at most once per process and queues caller callbacks. Callbacks
 * run at once when collection is disabled or blocked; otherwise they stay queued until
 * runPendingCallbacks is called. The collector is configured the first time a context is passed
 * with collection enabled.
 */
package app.auth2

import android.content.Context
import androidx.appcompat.view.menu.g_2
import app.location2.CollectorError
import app.location2.CollectorMode
import app.location2.KountCollector
import com.telneto.bread.network.utils.AppInstanceUtil

object KountSessionCollector {
    var kountConfigured = false
    var collectionStarted = false
    var collectionBlocked = false
    var pendingCallbacks = ArrayList<() -> Unit > ()

    fun runPendingCallbacks() {
        pendingCallbacks.forEach { it.invoke()}
        pendingCallbacks = arrayListOf()
    }

    fun collect(kountEnabled: Boolean,
                context: Context? = null,
                onSessionUpdated : () -> Unit = {}) {

        // The callback is queued before any check, so the disabled path runs it together with any
        // earlier queued ones.
        pendingCallbacks.add(onSessionUpdated)

        if (!kountEnabled || collectionBlocked) {
            runPendingCallbacks()
            return
        }

        if (context != null && !kountConfigured && kountEnabled) {
            KountCollector.getInstance().context = context
            KountCollector.getInstance().merchantId = "000000".toInt()
            KountCollector.getInstance().mode = CollectorMode.COLLECT
            val collector = KountCollector.getInstance()
            collector.endpointUrl = "https://ssl.kaptcha.com/m.html"
            collector.endpointType = 2
            kountConfigured = true
        }

        // The started flag is set before the context check, so a start that fails with
        // CONTEXT_NOT_SET is not retried by later calls.
        if (!collectionStarted) {
            collectionStarted = true

            val collector = KountCollector.getInstance()
            val kountSession = AppInstanceUtil.kountSession
            val callback = KountCallback()
            if (collector.context == null) {
                collector.reportResult(callback, null, kountSession, false, CollectorError.CONTEXT_NOT_SET)
                return
            }
            // Collection itself runs on the collector's executor
            collector.executor.execute(g_2(collector, kountSession, callback))
        }
    }
}
