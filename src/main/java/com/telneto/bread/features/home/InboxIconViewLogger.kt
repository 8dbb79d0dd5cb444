/*
 * Logs an inbox icon view event when invoked, doing nothing if no analytics object was given.
 */
package com.telneto.bread.features.home

import analytics.HomeScreenAnalytics
import analytics.logEvent
import kotlinx.coroutines.CoroutineScope

class InboxIconViewLogger(
    private val homeScreenAnalytics: HomeScreenAnalytics?,
    private val viewState: HomeScreenViewState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        homeScreenAnalytics?.let {
            // The count prefixes the name, so 3 notifications log "3_Home Screen Inbox Icon View".
            logEvent(it.tracker, "${viewState.numberOfNotifications}_Home Screen Inbox Icon View")
        }
    }
}
