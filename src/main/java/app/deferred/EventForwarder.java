/*
 * Subscribes to events and forwards each one to a static g_2 method together with the stored
 * target. The key picks which overload is used and how the event is cast.
 */
package app.deferred;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.o_2;

public final class EventForwarder implements IEventSubscriber {
    public final int key;
    public final com.braze.requests.framework.g_2 target;

    public EventForwarder(com.braze.requests.framework.g_2 target, int key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        // Key 0 expects dispatch-manager c_2 events. Every other key casts to o_2, so an event of
        // the wrong type throws ClassCastException.
        switch (this.key) {
            case 0:
                com.braze.requests.framework.g_2.a(target, (com.braze.events.internal.dispatchmanager.c_2) event);
                return;
            default:
                com.braze.requests.framework.g_2.a(target, (o_2) event);
        }
    }
}
