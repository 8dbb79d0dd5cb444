// Stands in for Firebase's library-version component: a VersionExtractor reads a library's version from a value
// (e.g. a Context).
package com.google.firebase.platforminfo

object LibraryVersionComponent {
    /** Reads a version from [t]; null when it has none. */
    fun interface VersionExtractor<T> {
        fun extract(t: T): String?
    }
}
