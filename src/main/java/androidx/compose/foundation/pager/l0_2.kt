package androidx.compose.foundation.pager

/**
 * A value read from a pager state, chosen by [kind]: kind 3 is the page the scan screen's card
 * pager shows, watched as a snapshot flow by TrackPaymentScrollEffect.
 */
class l0_2(private val state: PagerState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> state.currentPage
        else -> throw IllegalStateException("l0_2 kind $kind")
    }
}
