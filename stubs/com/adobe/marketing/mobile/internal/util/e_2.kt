// Stand-in for the Adobe SDK's file utilities under the shrunk name e_2: c = write a stream into a file.
package com.adobe.marketing.mobile.internal.util

import java.io.File
import java.io.InputStream

/** File helpers. */
object e_2 {
    /** Copies [input] into [file], replacing it; false when it can't be written. */
    @JvmStatic
    fun c(input: InputStream, file: File): Boolean = try {
        file.outputStream().use { input.copyTo(it) }
        true
    } catch (e: Exception) {
        false
    }
}
