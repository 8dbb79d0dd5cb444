// Stand-in for the path type of the disk cache's file system (a file on this machine).
package storage

import java.io.File

/** A path in the disk cache's file system. */
class FilePath(@JvmField val file: File)
