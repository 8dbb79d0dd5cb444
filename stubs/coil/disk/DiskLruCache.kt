// Stand-in for Coil's disk LRU cache (shrunk names): the cache (i_2) with its file system (p), an entry
// (d_2: its dirty files d and its current editor g), and the edit completion a(cache, editor, success).
package coil.disk

import java.io.Closeable
import java.io.FileOutputStream
import storage.FilePath

/** The cache's files on this machine: c = exists, g = opens a sink (creating the file). */
class FileSystem {
    fun c(path: FilePath): Boolean = path.file.exists()

    fun g(path: FilePath): Closeable {
        path.file.parentFile?.mkdirs()
        return FileOutputStream(path.file)
    }
}

/** An entry: [d] its dirty files, one per value slot, and [g] the editor editing it (null when none). */
class d_2(@JvmField val d: List<FilePath>) {
    @JvmField var g: Any? = null
}

/** The cache: [p] its file system and the [entries] it holds. */
open class i_2(@JvmField val p: FileSystem) {
    @JvmField val entries: MutableList<d_2> = ArrayList()

    companion object {
        /** completeEdit: the entry edited by [editor] has no editor any more; a failed edit drops its dirty files. */
        @JvmStatic
        fun a(cache: i_2, editor: Any, success: Boolean) {
            synchronized(cache) {
                for (entry in cache.entries) {
                    if (entry.g !== editor) continue
                    entry.g = null
                    if (!success) entry.d.forEach { it.file.delete() }
                }
            }
        }
    }
}
