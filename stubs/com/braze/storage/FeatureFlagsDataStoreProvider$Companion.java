// Stand-in for the companion of Braze's feature flags data store (FeatureFlagsDataStoreProvider.Companion), under the
// name the code's deferred log calls use: it builds their log lines. Braze's internals are not on the build.
package com.braze.storage;

import com.braze.models.FeatureFlag;

/** Log lines of the feature flags data store. */
public final class FeatureFlagsDataStoreProvider$Companion {
    private FeatureFlagsDataStoreProvider$Companion() {}

    public static String g(Boolean value, String key) {
        return "Feature flags store: " + key + " = " + value;
    }

    public static String b(FeatureFlag flag) {
        return "Feature flag stored: " + flag;
    }
}
