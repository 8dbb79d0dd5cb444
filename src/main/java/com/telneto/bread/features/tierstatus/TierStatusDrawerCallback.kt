/*
 * Wraps a HideTierStatusDrawerFunction as a plain no-argument function. Each invocation calls the
 * wrapped callback exactly once, whatever value callbackKind holds.
 */
package com.telneto.bread.features.tierstatus

import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.HideTierStatusDrawerFunction

class TierStatusDrawerCallback(
    private val callbacks: HideTierStatusDrawerFunction,
    private val callbackKind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (callbackKind) {
            0 -> callbacks.invoke()
            else -> callbacks.invoke()
        }
        return Unit
    }
}
