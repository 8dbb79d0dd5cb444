// Stand-in for the Kount device-data collector SDK (fraud checks at sign-in): holds its settings,
// collects no device data (Kount's servers can't be reached), so each collection ends as failed (g_2).
package app.location2

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The collector: one per process. */
class KountCollector private constructor() {
    var context: Context? = null
    var merchantId: Int = 0
    var mode: CollectorMode? = null
    var endpointUrl: String? = null
    var endpointType: Int = 0

    /** Runs the collections, one at a time. */
    val executor: Executor = Executors.newSingleThreadExecutor()

    /** Hands the outcome of one collection to its callback. */
    fun reportResult(callback: CollectorCallback?, data: Any?, sessionId: String?, success: Boolean, error: CollectorError?) {
        callback?.onResult(sessionId, success, error)
    }

    /** Told when a collection ends. */
    interface CollectorCallback {
        fun onResult(sessionId: String?, success: Boolean, error: CollectorError?)
    }

    companion object {
        private val instance = KountCollector()

        @JvmStatic
        fun getInstance(): KountCollector = instance
    }
}

/** What the collector does. */
enum class CollectorMode { COLLECT, SCORE }

/** Why a collection failed. */
enum class CollectorError { CONTEXT_NOT_SET, NETWORK_FAILURE, TIMEOUT }
