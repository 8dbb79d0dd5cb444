// Stand-in for Firebase Crashlytics: keeps recorded exceptions, logs and keys in memory; sends nothing.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Crash and error reports, in memory. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> exceptions = new CopyOnWriteArrayList<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();
    public final Map<String, Object> keys = new HashMap<>();
    public String userId;
    public boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable t) {
        if (t != null) exceptions.add(t);
    }

    public void log(String message) {
        logs.add(message);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setCustomKey(String key, String value) { keys.put(key, value); }
    public void setCustomKey(String key, boolean value) { keys.put(key, value); }
    public void setCustomKey(String key, int value) { keys.put(key, value); }
    public void setCustomKey(String key, long value) { keys.put(key, value); }
}
