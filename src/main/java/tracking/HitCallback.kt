package tracking

import app.webview.compat.ResponseDispatcher

/**
 * Told of a sent analytics hit's response ([json], null when none came): the forwarding and opt-out hits log
 * whether it succeeded and close its streams.
 */
interface HitCallback {
    fun logHitResult(json: ResponseDispatcher?)
}
