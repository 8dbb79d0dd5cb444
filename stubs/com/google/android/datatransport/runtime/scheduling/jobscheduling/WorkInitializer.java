// Stand-in for the transport runtime's work initializer: schedules upload work for the stored events. a = the
// compiled critical section; the stand-in has no scheduler to hand work to.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Schedules uploads at start. */
public class WorkInitializer {
    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
