// Stand-in for Braze's Firebase messaging service: a push is Braze's when its data carries Braze's
// "_ab" marker; such pushes are kept in memory (no notification is built) and reported handled.
package com.braze.push;

import android.content.Context;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Handles Braze's pushes. */
public class BrazeFirebaseMessagingService extends FirebaseMessagingService {
    /** The Braze pushes handled, by their data. */
    public static final List<Map<String, String>> handled = new CopyOnWriteArrayList<>();

    public static boolean isBrazePushNotification(RemoteMessage message) {
        return message != null && "true".equals(message.getData().get("_ab"));
    }

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage message) {
        if (!isBrazePushNotification(message)) return false;
        handled.add(message.getData());
        return true;
    }
}
