// Stand-in for androidx.datastore.core.CorruptionException: stored data that can't be read.
package androidx.datastore.core

/** The data store's file could not be read. */
class CorruptionException @JvmOverloads constructor(message: String, cause: Throwable? = null) : java.io.IOException(message, cause)
