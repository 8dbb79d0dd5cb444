// Stands in for Google's datatransport uploader and work initializer: c runs one upload pass (nothing leaves this
// machine: there is no backend), a schedules the pending work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

/** Sends stored events; [passes] counts the upload passes run. */
open class Uploader {
    var passes = 0

    companion object {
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
