// Stand-in for the companion of Braze's server config data store (ServerConfigDataStoreProvider.Companion), under the
// name the code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

import com.braze.enums.DataStoreKey;

/** Log lines of the server config data store. */
public final class ServerConfigDataStoreProvider$Companion {
    private ServerConfigDataStoreProvider$Companion() {}

    public static String g(DataStoreKey key) {
        return "Server config store: reading " + key;
    }

    public static String c(DataStoreKey key) {
        return "Server config store: no value for " + key;
    }
}
