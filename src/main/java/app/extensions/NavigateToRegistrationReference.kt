/*
 * Runs as the card's resubscribe action: it passes the HAS_SEEN_POST_CANCELLATION_CARD key and
 * true to j0_2.A, clears the presenter's card, refreshes it, then builds the default registration
 * URL.
 */
package app.extensions

import androidx.compose.material.j0_2
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.TaggedCallback
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

class NavigateToRegistrationReference(
    private val receiver: CancellationCardPresenter,
) : Function0<Unit> {
    override fun invoke() {
        j0_2.A(receiver.sharedPreferencesUtil.preferences, "HAS_SEEN_POST_CANCELLATION_CARD", true)
        receiver.cancellationCard.value = null
        receiver.refreshPostCancellation()
        val url = SubscriptionsWebActivity.Companion.buildDefaultRegistrationUrl(false)
        // Identity appends visitor identifiers to the URL and hands the result to the
        // TaggedCallback asynchronously, not before invoke returns.
        Identity.appendVisitorInfoForURL(url, TaggedCallback(receiver, 8))
    }
}
