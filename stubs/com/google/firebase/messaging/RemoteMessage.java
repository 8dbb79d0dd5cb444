// Stand-in for Firebase Messaging's RemoteMessage: a push message's data.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/** A received push message. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
