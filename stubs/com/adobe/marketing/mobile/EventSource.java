// Stand-in for Adobe Mobile SDK's EventSource: named event sources (the shrunk field names the callers use).
package com.adobe.marketing.mobile;

/** An event's source, a plain name. */
public final class EventSource {
    /** A request for content. */
    public static final EventSource f = new EventSource("com.adobe.eventSource.requestContent");
    /** A request to reset. */
    public static final EventSource i = new EventSource("com.adobe.eventSource.requestReset");

    public final String name;

    public EventSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
