// Stand-in for Adobe Mobile SDK's MobileCore (public names and the shrunk ones the callers use:
// a(Event) dispatch, c() lifecycle pause / SDK version, d(..)/e(..) lifecycle start or set application,
// g/h(action, data) track action). Keeps what it is given in memory; sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Receives analytics calls and keeps them in memory. */
public final class MobileCore {
    /** The stand-in's version string. */
    public static final String VERSION = "stand-in";

    /** The core's event hub, as the shrunk callers reach it. */
    public static final EventHubState a = new EventHubState();

    /** Every event dispatched, in order. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    /** Every tracked action or state: {kind, name, data}. */
    public static final List<Object[]> tracked = Collections.synchronizedList(new ArrayList<>());
    public static Application application;
    public static boolean lifecycleRunning;
    public static Map<String, ?> lifecycleData = new HashMap<>();

    private MobileCore() {}

    public static void setApplication(Application app) {
        application = app;
    }

    public static void e(Application app) {
        setApplication(app);
    }

    public static void dispatchEvent(Event event) {
        a.g(event);
    }

    public static void a(Event event) {
        dispatchEvent(event);
    }

    public static void trackState(String state, Map<String, ?> data) {
        tracked.add(new Object[] {"state", state, data == null ? null : new HashMap<>(data)});
    }

    public static void trackAction(String action, Map<String, ?> data) {
        tracked.add(new Object[] {"action", action, data == null ? null : new HashMap<>(data)});
    }

    public static void g(String action, Map<String, ?> data) {
        trackAction(action, data);
    }

    public static void h(String action, Map<String, ?> data) {
        trackAction(action, data);
    }

    public static void lifecycleStart(Map<String, ?> data) {
        lifecycleRunning = true;
        lifecycleData = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    public static void d(Map<String, ?> data) {
        lifecycleStart(data);
    }

    public static void e(Map<String, ?> data) {
        lifecycleStart(data);
    }

    public static void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static void d() {
        lifecyclePause();
    }

    /** Pauses the lifecycle and answers the SDK version (both uses share this shrunk name). */
    public static String c() {
        lifecyclePause();
        return VERSION;
    }

    /** The in-memory event hub: keeps dispatched events and registered response listeners. */
    public static final class EventHubState {
        public final Map<String, Object> responseListeners = new HashMap<>();
        /** Set once the Target response listener is registered: load requests are then answered. */
        public volatile boolean targetResponses;

        /** Dispatches an event; a Target load request gets its locations' default content (posted to the main thread). */
        public void g(Event event) {
            if (event != null) events.add(event);
            if (event != null && targetResponses && "TargetLoadRequest".equals(event.c)) {
                // The SDK answers on its own thread, after the caller has gone on: posted, not inline.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> Target.answerWithDefaults(event.b));
            }
        }

        /** Registers a listener for the response to the event with the given pair id. */
        public void l(String pairId, Object listener, AdobeCallbackWithError<?> errorCallback, int timeoutMillis) {
            responseListeners.put(pairId, listener);
        }
    }
}
