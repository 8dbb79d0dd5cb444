package logging

/**
 * The app's log under its other name: each call goes to [Logger2], which does the writing.
 */
object Logger {
    @JvmField val DEFAULT: Logger = this
    @JvmField val instance: Logger = this

    @JvmStatic fun tag(tag: String?): Logger = apply { Logger2.tag(tag) }
    @JvmStatic fun log(message: String?, vararg args: Any?) = Logger2.log(message, *args)
    @JvmStatic fun d(message: String?, vararg args: Any?) = Logger2.d(message, *args)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = Logger2.debug(message, *args)
    @JvmStatic fun i(message: String?, vararg args: Any?) = Logger2.i(message, *args)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = Logger2.warn(message, *args)
    @JvmStatic fun e(message: String?, vararg args: Any?) = Logger2.e(message, *args)
    @JvmStatic fun error(message: String?, vararg args: Any?) = Logger2.error(message, *args)
    @JvmStatic fun d(t: Throwable?) = Logger2.d(t)
    @JvmStatic fun e(t: Throwable?) = Logger2.e(t)
    @JvmStatic fun error(t: Throwable?) = Logger2.error(t)
    @JvmStatic fun logError(t: Throwable?) = Logger2.logError(t)
    /** Logs [message] (and [t]) under the caller's own [tag]. */
    @JvmStatic @JvmOverloads fun logError(tag: String?, message: String?, t: Throwable? = null) { android.util.Log.e(tag, message, t) }
    @JvmStatic fun logException(t: Throwable?) = Logger2.logException(t)
    @JvmStatic fun logCreated(source: Any?) = Logger2.logCreated(source)
}
