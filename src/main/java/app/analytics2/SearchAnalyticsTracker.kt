/*
 * Builds search analytics events and sends each through the static AnalyticsTracker.sendEvent.
 * Both methods set the internal-search flag to "1" and turn the result count into a string.
 */
package app.analytics2

import analytics2.AnalyticsTracker
import javax.inject.Inject

class SearchAnalyticsTracker @Inject constructor(val analytics: AnalyticsTracker) {
    /**
     * Sent when the keyboard is dismissed or Enter is pressed: resultCount 3 becomes "3", and the
     * search state is always "Search Input".
     */
    fun trackSearch(resultCount: Int, searchTerm: String, screenName: String) {
        AnalyticsTracker.sendEvent(
            "Search Keyboard Dismiss/Enter",
            mapOf(
                "cd.appInternalSearch" to "1",
                "cd.appInternalSearchResults" to resultCount.toString(),
                "cd.appInternalSearchTerm" to searchTerm,
                "cd.appSearchState" to "Search Input",
                "cd.appPageName" to screenName,
            ),
        )
    }

    /** A search that returned: its results, term, page and how it was started (SUGGESTED or TEXT). */
    fun onSearchSuccessEvent(results: List<*>, searchTerm: String, screenName: String, searchType: String) {
        // The count comes from results.size, so five results give "5" and an empty list gives "0".
        AnalyticsTracker.sendEvent(
            "Search Success",
            mapOf(
                "cd.appInternalSearch" to "1",
                "cd.appInternalSearchResults" to results.size.toString(),
                "cd.appInternalSearchTerm" to searchTerm,
                "cd.appSearchType" to searchType,
                "cd.appPageName" to screenName,
            ),
        )
    }
}
