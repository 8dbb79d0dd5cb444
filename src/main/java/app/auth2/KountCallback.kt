package app.auth2

import app.location2.CollectorError
import app.location2.KountCollector

/**
 * Ends the process's one session collection: whatever the outcome, later collect calls no longer
 * wait, and the callbacks queued by [KountSessionCollector.collect] run, so sign-in goes on.
 */
class KountCallback : KountCollector.CollectorCallback {
    override fun onResult(sessionId: String?, success: Boolean, error: CollectorError?) {
        KountSessionCollector.collectionBlocked = true
        KountSessionCollector.runPendingCallbacks()
    }
}
