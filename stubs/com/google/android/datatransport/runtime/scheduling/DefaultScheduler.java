// Stand-in for Google's datatransport DefaultScheduler: keeps the events it is given (nothing is uploaded).
// Shrunk member: a(scheduler, context, event) = store the event for its context.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

/** Keeps events for sending. */
public class DefaultScheduler {
    public final List<Object[]> stored = new ArrayList<>();

    /** Stores event for context; returns nothing. */
    public static Object a(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        synchronized (scheduler.stored) {
            scheduler.stored.add(new Object[] {context, event});
        }
        return null;
    }
}
