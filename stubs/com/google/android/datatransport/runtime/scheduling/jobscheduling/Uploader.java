// Stand-in for the transport runtime's uploader; the stand-in has no backend, so nothing is uploaded. c = the
// compiled critical section that reads the uploader's pending work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Uploads stored events. */
public class Uploader {
    /** Events handed to the uploader. */
    public final java.util.List<Object> pending = new java.util.ArrayList<>();

    public static Object c(Uploader uploader) {
        return uploader.pending.size();
    }
}
