// Stand-in for the transport runtime's event store: events kept for upload; cleanUp drops the expired ones.
package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stored transport events. */
public interface EventStore {
    /** Drops expired events; answers how many were dropped. */
    int cleanUp();
}
