// Stand-in for the AppsFlyer SDK: keeps the customer id and logged events in memory; sends nothing.
package com.appsflyer;

import android.content.Context;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Attribution events, in memory. */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Logged events: {name, values}. */
    public final List<Object[]> events = new CopyOnWriteArrayList<>();
    public String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String name, Map<String, ?> values) {
        events.add(new Object[] {name, values == null ? null : new HashMap<>(values)});
    }
}
