// Stand-in for the transport runtime's client health metrics store.
package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stored client health metrics. */
public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
