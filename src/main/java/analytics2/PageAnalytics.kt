/*
 * Builds the page-name and login-status map for callers to send; it sends nothing itself.
 */
package analytics2

import app.account2.AccountSession
import app.auth2.AuthManager
import javax.inject.Inject

class PageAnalytics@Inject constructor(
    val analytics: AnalyticsTracker,
    val telnetoAccountManager: AuthManager,
    accountInformationStore: AccountSession
) {

    /**
     * Login status is read on every call, so the map reflects the state at that moment.
     */
    fun buildPageMap(pageName: String): Map<String, String> = mapOf(
        "cd.appPageName" to pageName,
        "cd.appUserLoggedInStatus" to if (telnetoAccountManager.isLoggedIn()) "Logged In" else "Guest",
    )
}
