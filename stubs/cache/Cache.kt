// Stand-in for the Adobe SDK's cache service values: Expiry (CacheExpiry) and DataEntry (CacheEntry).
package cache

import java.io.InputStream
import java.util.Date

/** When a cached entry expires ([expiration]; null = never); [mask] is the compiled call's default mask. */
class Expiry(@JvmField val expiration: Date?, @JvmField val mask: Int)

/** The data to cache, its [expiry] and [metadata]. */
class DataEntry(@JvmField val data: InputStream, @JvmField val expiry: Expiry, @JvmField val metadata: Map<String, String>?)
