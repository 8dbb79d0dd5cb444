// Stand-in for Firebase Messaging's RemoteMessage: a push message's data.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/** A received push message. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    /** A message as it arrives in an intent's extras: its data is every string extra but Firebase's own keys. */
    public RemoteMessage(Bundle extras) {
        this.data = new HashMap<>();
        if (extras == null) return;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            boolean reserved = key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
            if (!reserved && value instanceof String) data.put(key, (String) value);
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
