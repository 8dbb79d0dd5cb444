package com.telneto.bread.subscriptions.usecase

import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception other than cancellation becomes null, so a nullable T cannot show failure apart from a real null.
 */
suspend fun <T> runSafely(function: suspend () -> T): T? {
    return try {
        function()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
