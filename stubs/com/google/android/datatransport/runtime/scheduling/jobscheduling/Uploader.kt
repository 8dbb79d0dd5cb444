// Stands in for Google's datatransport uploader and work initializer: c runs one upload pass (nothing leaves this
// machine: there is no backend), a schedules the pending work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

/** Sends stored events; [passes] counts the upload passes run. */
open class Uploader {
    var passes = 0
    /** Events whose upload failed and will be tried again. */
    val failed = ArrayList<Any?>()
    /** Dropped events counted by reason. */
    val dropped = HashMap<Any?, Any?>()

    companion object {
        /** Records that [events] failed to upload. */
        @JvmStatic
        fun e(uploader: Uploader, events: Iterable<*>): Any? {
            events.forEach { uploader.failed.add(it) }
            return null
        }

        /** Records the counts of dropped events in [counts]. */
        @JvmStatic
        fun h(uploader: Uploader, counts: HashMap<Any?, Any?>): Any? {
            uploader.dropped.putAll(counts)
            return null
        }

        @JvmStatic
        fun c(uploader: Uploader): Any? {
            uploader.passes++
            return null
        }
    }
}

/** Schedules the uploads pending at start; [scheduled] whether it did. */
open class WorkInitializer {
    var scheduled = false

    companion object {
        @JvmStatic
        fun a(initializer: WorkInitializer): Any? {
            initializer.scheduled = true
            return null
        }
    }
}
