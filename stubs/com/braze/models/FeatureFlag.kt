// Stand-in for Braze's feature flag model (FeatureFlag): its static members build the log lines the SDK's deferred
// calls ask for. Braze's feature flags are not on the build.
package com.braze.models

/** A feature flag Braze sends. */
open class FeatureFlag {
    companion object {
        @JvmStatic
        fun a(flag: FeatureFlag): String = "Feature flag $flag"

        @JvmStatic
        fun b(flag: FeatureFlag): String = "Feature flag $flag has no properties"

        @JvmStatic
        fun c(flag: FeatureFlag): String = "Feature flag $flag is off"

        @JvmStatic
        fun e(flag: FeatureFlag): String = "Feature flag $flag could not be read"
    }
}
