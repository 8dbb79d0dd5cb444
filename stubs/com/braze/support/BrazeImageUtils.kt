// Stand-in for Braze's image and file helpers (BrazeImageUtils, BrazeFileUtils): the static members the SDK's deferred
// calls ask for build their log lines. Braze's internals are not on the build; no image is loaded.
package com.braze.support

import android.widget.ImageView
import java.io.File

/** Braze's image helper. */
object BrazeImageUtils {
    @JvmStatic
    fun l(view: ImageView): String = "Image view $view sized"

    @JvmStatic
    fun q(view: ImageView): String = "Image view $view has no size yet"

    @JvmStatic
    fun f(file: File): String = "Image file ${file.path}"

    @JvmStatic
    fun m(exception: Exception): String = "Image failed: $exception"
}

/** Braze's file helper. */
object BrazeFileUtils {
    @JvmStatic
    fun f(file: File): String = "File ${file.path}"

    /** The log line of a file name [name] longer than [size] characters. */
    @JvmStatic
    fun c(size: Int, name: String): String = "File name $name is longer than $size characters"
}
