// Stand-in for the companion of Braze's session data store (SessionStorageDataStoreProvider.Companion), under the name
// the code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

import java.util.LinkedHashMap;

/** Log lines of the session data store. */
public final class SessionStorageDataStoreProvider$Companion {
    private SessionStorageDataStoreProvider$Companion() {}

    public static String c(LinkedHashMap<?, ?> sessions) {
        return "Sessions stored: " + sessions;
    }
}
