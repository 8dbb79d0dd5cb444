package logging

import android.util.Log

/**
 * The app's log. Every call goes to android.util.Log under the tag last set with [tag] (or "Bread"),
 * its message formatted with the given arguments, a throwable's stack trace appended. Callers
 * reach it under several names (Logger2, AppLogger, and the fields instance, LOGGER, DEFAULT, …);
 * they all are this one object.
 */
object Logger {

    private const val DEFAULT_TAG = "Bread"

    @Volatile
    private var currentTag: String? = null

    @JvmField val instance: Logger = this
    @JvmField val LOGGER: Logger = this
    @JvmField val DEFAULT: Logger = this
    @JvmField val delegate: Logger = this
    @JvmField val forest: Logger = this
    @JvmField val printer: Logger = this
    @JvmField val logger: Logger = this
    @JvmField val tree: Logger = this
    @JvmField val Companion: Logger = this

    /** Sets the tag of the following messages and gives this logger back. */
    @JvmStatic fun tag(tag: String?): Logger {
        currentTag = tag
        return this
    }

    @JvmStatic fun setTag(tag: String?) { currentTag = tag }

    @JvmStatic fun init(tag: String?) { currentTag = tag }

    /** Writes one line at [priority]; [args] fill the message's `%` places, throwables among them go after it. */
    @JvmStatic fun log(priority: Int, tag: String?, message: String?, vararg args: Any?) {
        val throwables = args.filterIsInstance<Throwable>()
        val rest = args.filter { it !is Throwable }.toTypedArray()
        val text = StringBuilder(format(message, rest))
        throwables.forEach { text.append('\n').append(Log.getStackTraceString(it)) }
        Log.println(priority, tag ?: currentTag ?: DEFAULT_TAG, text.toString())
    }

    private fun format(message: String?, args: Array<out Any?>): String {
        if (message == null) return ""
        if (args.isEmpty()) return message
        return try {
            String.format(message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message + " " + args.joinToString(" ")
        }
    }

    private fun write(priority: Int, first: Any?, rest: Array<out Any?>) {
        when {
            first is Throwable -> log(priority, null, rest.firstOrNull() as? String, *(rest.drop(1) + first).toTypedArray())
            // (tag, message, …): two strings where the first has no format places and no more strings follow.
            first is String && rest.isNotEmpty() && rest[0] is String && !first.contains('%') ->
                log(priority, first, rest[0] as String, *rest.drop(1).toTypedArray())
            else -> log(priority, null, first?.toString(), *rest)
        }
    }

    @JvmStatic fun log(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun v(message: Any?, vararg args: Any?) = write(Log.VERBOSE, message, args)
    @JvmStatic fun verbose(message: Any?, vararg args: Any?) = write(Log.VERBOSE, message, args)
    @JvmStatic fun d(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun debug(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun logDebug(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun i(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun info(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun logInfo(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun w(message: Any?, vararg args: Any?) = write(Log.WARN, message, args)
    @JvmStatic fun warn(message: Any?, vararg args: Any?) = write(Log.WARN, message, args)
    @JvmStatic fun warning(message: Any?, vararg args: Any?) = write(Log.WARN, message, args)
    @JvmStatic fun e(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)
    @JvmStatic fun error(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)
    @JvmStatic fun logError(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)
    @JvmStatic fun logException(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)
    @JvmStatic fun c(message: Any?, vararg args: Any?) = write(Log.ASSERT, message, args)
    @JvmStatic fun critical(message: Any?, vararg args: Any?) = write(Log.ASSERT, message, args)

    /** Notes that a screen was shown. */
    @JvmStatic fun logScreen(screen: String?) = write(Log.INFO, "screen: $screen", emptyArray())

    /** Notes that an object was made. */
    @JvmStatic fun logCreated(name: String?) = write(Log.DEBUG, "created: $name", emptyArray())
}

/** The same log under the name most Kotlin callers import. */
typealias Logger2 = Logger

/** The same log under another name callers import. */
typealias AppLogger = Logger
