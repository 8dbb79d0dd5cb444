package analytics2

import javax.inject.Inject

/**
 * Holds the injected tracker; sends [Events] with the screen they were tapped on.
 */
class SignInAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {
    /** The screens an event is sent from, with the page name the tracker records. */
    enum class AnalyticsScreenView(val pageName: String) {
        SUBSCRIPTION_DRAWER("Subscription Drawer")
    }

    /** An event: its action name and the screen it was sent from. */
    open class Events(val action: String, val screenView: AnalyticsScreenView)

    fun trackEvent(event: Events) {
        analytics.sendEvent(event.action, mapOf("cd.appPageName" to event.screenView.pageName))
    }
}
