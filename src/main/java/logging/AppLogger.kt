package logging

/**
 * The app's log under the name some screens and helpers use: every call is handed on to [Logger2],
 * reached directly (`AppLogger.log(…)`) or through its `logger`, `instance` and `tree` names.
 */
object AppLogger {
    @JvmField val logger: Logger2 = Logger2
    @JvmField val instance: Logger2 = Logger2
    @JvmField val tree: Logger2 = Logger2

    @JvmStatic fun tag(tag: String?): Logger2 = Logger2.tag(tag)
    @JvmStatic fun setTag(tag: String?) = Logger2.setTag(tag)
    /** Sets the tag the following lines are written under. */
    @JvmStatic fun init(tag: String?) = Logger2.setTag(tag)
    @JvmStatic fun log(message: String?, vararg args: Any?) = Logger2.log(message, *args)
    @JvmStatic fun e(message: String?, vararg args: Any?) = Logger2.e(message, *args)
    @JvmStatic fun error(t: Throwable?) = Logger2.error(t)
}
