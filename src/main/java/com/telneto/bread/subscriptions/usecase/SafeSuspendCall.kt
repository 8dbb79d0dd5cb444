package com.telneto.bread.subscriptions.usecase

/**
 * Any Exception becomes null, so a nullable T cannot show failure apart from a real null.
 */
suspend fun <T> runSafely(function: suspend () -> T): T? {
    return try {
        function()
    } catch (e: Exception) {
        null
    }
}
