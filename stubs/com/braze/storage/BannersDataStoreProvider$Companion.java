// Stand-in for the companion of Braze's banners data store (BannersDataStoreProvider.Companion), under the name the
// code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

/** Log lines of the banners data store. */
public final class BannersDataStoreProvider$Companion {
    private BannersDataStoreProvider$Companion() {}

    public static String b(Boolean value, String key) {
        return "Banners store: " + key + " = " + value;
    }
}
