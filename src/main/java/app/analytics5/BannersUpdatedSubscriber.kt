/*
 * Receives Braze banner-update events and takes no action on any of them.
 */
package app.analytics5

import com.braze.events.BannersUpdatedEvent
import com.braze.events.IEventSubscriber

class BannersUpdatedSubscriber() : IEventSubscriber<BannersUpdatedEvent> {

    override fun trigger(event: BannersUpdatedEvent) {
        // Banner updates are ignored.
    }
}
