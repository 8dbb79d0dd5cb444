// Stand-in for Adobe Mobile SDK's Event and its Builder (public and shrunk member names the callers use).
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** An SDK event: a name, a type, a source and its data. */
public class Event {
    /** Unique id. */
    public String b = UUID.randomUUID().toString();
    /** Name. */
    public String c;
    /** Type and source. */
    public String d;
    public String h;
    /** Event data as a map. */
    public Map<String, Object> e = new HashMap<>();
    /** Response pair id. */
    public String f = UUID.randomUUID().toString();
    /** Event data as {@link EventData}. */
    public EventData g;
    public long timestamp = System.currentTimeMillis();

    public Map<String, Object> getEventData() {
        if (g != null) {
            Map<String, Object> all = new HashMap<>(e);
            all.putAll(g.values);
            return all;
        }
        return e;
    }

    @Override
    public String toString() {
        return "Event{" + c + ", " + d + ", " + h + ", " + getEventData() + "}";
    }

    /** Builds an event. */
    public static class Builder {
        /** The event being built. */
        public final Event a = new Event();

        public Builder(String name, String type, String source) {
            a.c = name;
            a.d = type;
            a.h = source;
        }

        public Builder(String name, EventType type, EventSource source) {
            this(name, type == null ? null : type.name, source == null ? null : source.name);
        }

        /** Fresh id and timestamp. */
        public Builder c() {
            a.b = UUID.randomUUID().toString();
            a.timestamp = System.currentTimeMillis();
            return this;
        }

        /** Sets the data. */
        public Builder d(Map<String, ?> data) {
            a.e = data == null ? new HashMap<>() : new HashMap<>(data);
            return this;
        }

        public Builder setEventData(Map<String, ?> data) {
            return d(data);
        }

        /** The built event. */
        public Event a() {
            return a;
        }

        public Event build() {
            return a;
        }
    }
}
