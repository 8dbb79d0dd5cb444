// Stand-in for Adobe Mobile SDK's Target. Offline: every location answers its default content, and
// prefetches are kept in memory. a is the Target core (null until set), b the pending requests by id.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Personalized content by location; offline, so the default content. */
public final class Target {
    /** The Target core; the stand-in's is always there. */
    public static TargetCore a = new TargetCore();
    /** Requests waiting for a response, keyed by event id and response pair id. */
    public static final Map<String, Object> b = new HashMap<>();
    /** Locations asked to prefetch. */
    public static final List<Object> prefetched = new ArrayList<>();

    private Target() {}

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        if (requests == null) return;
        for (TargetRequest request : requests) {
            if (request != null && request.callback != null) request.callback.call(request.defaultContent);
        }
    }

    /** Prefetches the given locations; the callback hears no error text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(List<?> locations, AdobeCallback callback) {
        if (locations != null) prefetched.addAll(locations);
        if (callback != null) callback.call(null);
    }

    /**
     * Answers the location requests of one load event (keys "eventId-pairId" in b) with their
     * default content, as offline Target does, and forgets them; a null id answers every pending one.
     */
    @SuppressWarnings("unchecked")
    public static void answerWithDefaults(String eventId) {
        List<TargetRequest> answered = new ArrayList<>();
        synchronized (b) {
            for (Object key : new ArrayList<>(b.keySet())) {
                if (eventId == null || String.valueOf(key).startsWith(eventId + "-")) {
                    Object request = b.remove(key);
                    if (request instanceof TargetRequest) answered.add((TargetRequest) request);
                }
            }
        }
        for (TargetRequest request : answered) {
            // A location asked without default content answers an empty offer, which its reader
            // parses into its type with that type's defaults (the app's callbacks take no null).
            if (request.callback != null) request.callback.call(request.defaultContent != null ? request.defaultContent : "{}");
        }
    }

    /** The Target core: reaches the event hub. */
    public static final class TargetCore {
        public final MobileCore.EventHubState a = MobileCore.a;
    }
}
