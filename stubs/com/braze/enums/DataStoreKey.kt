// Stand-in for Braze's key of a value in its on-device data store, named by [key].
package com.braze.enums

/** A stored value's key. */
data class DataStoreKey(val key: String)
