package logging

import android.util.Log

/**
 * The app's log: writes to android.util.Log under the current tag. Messages may carry
 * String.format arguments. Reached as `Logger2.x(…)` and through its `instance`, `log`, `logger`
 * and `LOGGER` names.
 */
object Logger2 {
    private const val DEFAULT_TAG = "Telneto"

    @Volatile
    private var currentTag: String = DEFAULT_TAG

    @JvmField val instance: Logger2 = this
    @JvmField val log: Logger2 = this
    @JvmField val logger: Logger2 = this
    @JvmField val LOGGER: Logger2 = this
    @JvmField val forest: Logger2 = this

    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null) "null" else if (args.isEmpty()) message else try {
            String.format(message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message
        }

    @JvmStatic fun tag(tag: String?): Logger2 = apply { currentTag = tag ?: DEFAULT_TAG }
    @JvmStatic fun setTag(tag: String?) { tag(tag) }

    @JvmStatic fun log(message: String?, vararg args: Any?) { Log.i(currentTag, format(message, args)) }
    @JvmStatic fun d(message: String?, vararg args: Any?) { Log.d(currentTag, format(message, args)) }
    @JvmStatic fun debug(message: String?, vararg args: Any?) { Log.d(currentTag, format(message, args)) }
    @JvmStatic fun i(message: String?, vararg args: Any?) { Log.i(currentTag, format(message, args)) }
    @JvmStatic fun info(message: String?, vararg args: Any?) { Log.i(currentTag, format(message, args)) }
    @JvmStatic fun w(message: String?, vararg args: Any?) { Log.w(currentTag, format(message, args)) }
    @JvmStatic fun warn(message: String?, vararg args: Any?) { Log.w(currentTag, format(message, args)) }
    @JvmStatic fun e(message: String?, vararg args: Any?) { Log.e(currentTag, format(message, args)) }
    @JvmStatic fun error(message: String?, vararg args: Any?) { Log.e(currentTag, format(message, args)) }

    @JvmStatic fun d(t: Throwable?) { Log.d(currentTag, t?.message, t) }
    @JvmStatic fun e(t: Throwable?) { Log.e(currentTag, t?.message, t) }
    @JvmStatic fun error(t: Throwable?) { Log.e(currentTag, t?.message, t) }
    @JvmStatic fun logError(t: Throwable?) { Log.e(currentTag, t?.message, t) }
    @JvmStatic fun logException(t: Throwable?) { Log.e(currentTag, t?.message, t) }
    @JvmStatic fun logError(message: String?) { Log.e(currentTag, message ?: "") }

    /** Notes that [screen] was shown. */
    @JvmStatic fun logScreen(screen: String?) { Log.i(currentTag, "screen $screen") }

    /** Notes that an object of [source]'s class was made. */
    @JvmStatic fun logCreated(source: Any?) { Log.d(currentTag, "created " + (source?.javaClass?.simpleName ?: "null")) }
}
