// Stand-in for Adobe Mobile SDK's EventType: named event types (the shrunk field names the callers use).
package com.adobe.marketing.mobile;

/** An event's type, a plain name. */
public final class EventType {
    /** Target events. */
    public static final EventType m = new EventType("com.adobe.eventType.target");

    public final String name;

    public EventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
