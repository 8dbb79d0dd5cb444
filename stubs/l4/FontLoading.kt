// Stand-in for emoji2's font request loading under its shrunk names (package l4): w_2 = the font request metadata
// loader (a = context, d = lock, h = the callback, c = fetch the font, b = clean up), y_2 = the metadata list
// reader, FontInfo = a fetched font (a = its file, e = the fetch's result code). No font provider is on this
// machine, so a fetch answers "not found".
package l4

import android.content.Context
import android.net.Uri
import java.nio.ByteBuffer

/** A fetched font: its file [a] and the fetch's result code [e] (0 = OK). */
class FontInfo(@JvmField val a: Uri, @JvmField val e: Int)

/** Hears the loaded metadata (b) or the failure (a). */
abstract class MetadataLoaderCallback {
    abstract fun b(repo: f6.h_2)

    abstract fun a(error: Throwable)
}

/** Loads emoji metadata from a downloadable font for [a]. */
open class w_2(@JvmField val a: Context, @JvmField var h: MetadataLoaderCallback?) {
    @JvmField val d = Any()

    /** Fetches the font: no provider answers here, so the result code is 1 (font not found). */
    fun c(): FontInfo = FontInfo(Uri.EMPTY, 1)

    /** Drops the callback once loading ended. */
    fun b() {
        synchronized(d) { h = null }
    }
}

/** Reads the metadata list of an emoji font. */
object y_2 {
    @JvmStatic
    fun a(buffer: ByteBuffer): m4.b_2 = m4.b_2.root(buffer)
}
