// Stand-in for the companion of Braze's SDK metadata data store (SdkMetadataDataStoreProvider.Companion), under the
// name the code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

import java.util.Set;

/** Log lines of the SDK metadata data store. */
public final class SdkMetadataDataStoreProvider$Companion {
    private SdkMetadataDataStoreProvider$Companion() {}

    public static String b(Set<?> values) {
        return "SDK metadata stored: " + values;
    }
}
