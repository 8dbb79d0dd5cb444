// Stand-in for Google's datatransport EventInternal: one event to send, by name, with its payload.
package com.google.android.datatransport.runtime;

/** An event to send. */
public class EventInternal {
    public final String transportName;
    public final byte[] payload;

    public EventInternal(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }
}
