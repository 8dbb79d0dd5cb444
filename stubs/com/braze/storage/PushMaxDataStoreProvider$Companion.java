// Stand-in for the companion of Braze's push limit data store (PushMaxDataStoreProvider.Companion), under the name the
// code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

import java.util.LinkedHashMap;

/** Log lines of the push limit data store. */
public final class PushMaxDataStoreProvider$Companion {
    private PushMaxDataStoreProvider$Companion() {}

    public static String a(String campaign, Long timestamp) {
        return "Push " + campaign + " counted at " + timestamp;
    }

    public static String c(LinkedHashMap<?, ?> pushes) {
        return "Pushes counted: " + pushes;
    }
}
