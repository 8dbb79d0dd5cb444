/*
 * Holds an event so it can be handed to one of two static handlers when invoke runs, chosen by id.
 */
package app.deferred;

import com.braze.events.internal.o_2;
import com.braze.managers.g0_2;

import kotlin.jvm.functions.Function0;

public final class EventCallbackTask implements Function0 {
    public final int id;
    public final o_2 event;

    public EventCallbackTask(o_2 event, int id) {
        this.id = id;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Id 0 routes to the framework g_2 handler. Any other id goes to g0_2.
        switch (this.id) {
            case 0:
                return com.braze.requests.framework.g_2.a(event);

            default:
                return g0_2.a(event);
        }
    }
}
