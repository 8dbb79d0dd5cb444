// Stand-in for Stripe card scan's start coroutine under its shrunk name (scanui.l_2): opens the camera for the
// screen; no camera is on this machine, so the flow is told at once that none could be opened.
package com.stripe.android.stripecardscan.scanui

import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The start of a scan on [activity], as a coroutine body. */
class l_2(private val activity: CardScanActivity, private val completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.o().cameraUnavailable()
        return Unit
    }
}
