// Stand-in for the companion of Braze's push delivery data store (PushDeliveryDataStoreProvider.Companion), under the
// name the code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

import java.util.LinkedHashMap;

/** Log lines of the push delivery data store. */
public final class PushDeliveryDataStoreProvider$Companion {
    private PushDeliveryDataStoreProvider$Companion() {}

    public static String b(String campaign, Long timestamp) {
        return "Push delivery of " + campaign + " at " + timestamp;
    }

    public static String d(LinkedHashMap<?, ?> deliveries) {
        return "Push deliveries: " + deliveries;
    }
}
