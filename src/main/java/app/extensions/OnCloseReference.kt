/*
 * Closes the post-cancellation card: it clears the presenter's card, passes the
 * HAS_SEEN_POST_CANCELLATION_CARD flag to j0_2.A, then refreshes.
 */
package app.extensions

import androidx.compose.material.j0_2

class OnCloseReference(
    private val receiver: CancellationCardPresenter
) : Function0<Unit> {
    override fun invoke() {
        receiver.cancellationCard.value = null
        j0_2.A(receiver.sharedPreferencesUtil.preferences, "HAS_SEEN_POST_CANCELLATION_CARD", true)
        receiver.refreshPostCancellation()
    }
}
