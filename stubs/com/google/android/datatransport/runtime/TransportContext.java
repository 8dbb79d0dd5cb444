// Stand-in for Google's datatransport TransportContext: the backend (and priority) events are sent to.
package com.google.android.datatransport.runtime;

/** Where events go. */
public class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
