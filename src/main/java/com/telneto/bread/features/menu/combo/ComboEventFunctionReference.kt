/*
 * Adapts an EventChannelManager into a plain function: invoking it hands the given ComboAction
 * handler to the manager's onEvent.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.common.composables.managers.EventChannelManager

class ComboEventFunctionReference(
    private val receiver: EventChannelManager,
) : Function1<Function1<ComboAction, Unit>, Unit> {
    override fun invoke(p1: Function1<ComboAction, Unit>) {
        receiver.onEvent(p1)
    }
}
