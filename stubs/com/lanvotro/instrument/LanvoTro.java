// Stand-in for the instrument (session analytics) SDK's entry point: keeps events and out-of-band data
// in memory; sends nothing.
package com.lanvotro.instrument;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Session analytics, in memory. */
public final class LanvoTro {
    /** Sent events: {id, value, types}. */
    public static final List<Object[]> events = new CopyOnWriteArrayList<>();
    /** Out-of-band values by key; the last one wins. */
    public static final Map<String, Integer> outOfBand = new ConcurrentHashMap<>();

    private LanvoTro() {}

    public static void sendEvent(int id, String value, EventType... types) {
        events.add(new Object[] {id, value, types == null ? null : Arrays.asList(types)});
    }

    public static void sendOutOfBandData(String key, int value) {
        outOfBand.put(key, value);
    }
}
