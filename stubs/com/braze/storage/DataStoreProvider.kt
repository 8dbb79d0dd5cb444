// Stand-in for Braze's data store provider: its shrunk companion members make the log lines written when a value
// is stored under a key (b an Int, c a String, d a Long, e a Boolean), when the provider reads a key (f), when
// a store is opened (a), when a value was stored (g) or could not be (a with a key).
package com.braze.storage

import com.braze.enums.DataStoreKey
import datastore.DataStoreSettings

/** Where Braze keeps its values on the device. */
open class DataStoreProvider {
    companion object {
        @JvmStatic
        fun a(name: String?, settings: DataStoreSettings?): String = "Opening data store $name with $settings"

        @JvmStatic
        fun b(key: DataStoreKey?, value: Int?): String = "Storing $value for $key"

        @JvmStatic
        fun c(key: DataStoreKey?, value: String?): String = "Storing $value for $key"

        @JvmStatic
        fun d(key: DataStoreKey?, value: Long?): String = "Storing $value for $key"

        @JvmStatic
        fun e(key: DataStoreKey?, value: Boolean?): String = "Storing $value for $key"

        @JvmStatic
        fun f(provider: DataStoreProvider?, key: String?): String = "Reading $key from $provider"

        @JvmStatic
        fun g(key: DataStoreKey?, value: Any?): String = "Stored $value for $key"

        @JvmStatic
        fun a(key: DataStoreKey?, value: Any?): String = "Could not store $value for $key"
    }
}
