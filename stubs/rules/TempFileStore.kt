// Stand-in for the Adobe SDK rules loader's temp files (the first commit's TempFileStore): the temp directory and
// zip file of a rules source, under the system temp directory.
package rules

import java.io.File

/** Temp files of rules downloads. */
class TempFileStore {
    companion object {
        private fun root(): File = File(System.getProperty("java.io.tmpdir"), "aepsdktmp")

        /** The directory [source]'s rules are extracted into. */
        @JvmStatic
        fun tempDirectory(source: String?): File = File(root(), Integer.toHexString(source.hashCode()))

        /** The zip file [source]'s rules are downloaded into. */
        @JvmStatic
        fun tempZipFile(source: String?): File = File(tempDirectory(source), "rules.zip")
    }
}
