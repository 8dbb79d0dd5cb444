// Stand-in for Firebase Crashlytics' report persistence: its file-name filters under their shrunk names
// (a = an event file of a session, b = any other report file, not a temporary one).
package com.google.firebase.crashlytics.internal.persistence

import java.io.File

/** Where Crashlytics keeps its report files. */
object CrashlyticsReportPersistence {
    private const val EVENT_PREFIX = "event"
    private const val TEMP_SUFFIX = "_temp"

    /** An event file. */
    @JvmStatic
    fun a(dir: File?, name: String): Boolean = name.startsWith(EVENT_PREFIX) && !name.endsWith(TEMP_SUFFIX)

    /** A report file that is no event file. */
    @JvmStatic
    fun b(dir: File?, name: String): Boolean = !name.startsWith(EVENT_PREFIX) && !name.endsWith(TEMP_SUFFIX)
}
