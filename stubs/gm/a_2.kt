// Stands in for the Timber logger under its shrunk name (gm.a_2): a_2.a is the forest; b logs a
// throwable with a message, c an error message (with format arguments), d a throwable, h sets the tag.
package gm

import android.util.Log

class a_2 {
    open class a_3 {
        @Volatile private var tag: String? = null

        private fun text(message: String?, args: Array<out Any?>): String =
            if (message == null || args.isEmpty()) message.orEmpty()
            else try { String.format(message, *args) } catch (e: java.util.IllegalFormatException) { message }

        fun b(t: Throwable?, message: String?, vararg args: Any?) {
            Log.e(tag ?: "Bread", text(message, args), t)
        }

        fun c(message: String?, vararg args: Any?) {
            Log.e(tag ?: "Bread", text(message, args))
        }

        fun d(t: Throwable?) {
            Log.e(tag ?: "Bread", t?.message.orEmpty(), t)
        }

        fun h(tag: String?): a_3 {
            this.tag = tag
            return this
        }
    }

    companion object {
        @JvmField
        val a: a_3 = a_3()
    }
}
