package services

import android.util.Log

/**
 * The log of the marketing services layer: writes each message to the Android log under its
 * source and tag; format arguments are filled in with String.format.
 */
object ServicesLogger {
    private const val TAG = "Services"

    private fun format(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || message == null) message.toString() else String.format(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    @JvmStatic
    fun log(source: String?, tag: String?, message: String?) {
        Log.i("$source/$tag", message.toString())
    }

    @JvmStatic
    fun d(source: String?, tag: String?, message: String?, vararg args: Any?) {
        Log.d("$source/$tag", format(message, args))
    }

    @JvmStatic
    fun error(source: String?, tag: String?, message: String?, vararg args: Any?) {
        Log.e("$source/$tag", format(message, args))
    }

    @JvmStatic
    fun debug(source: String?, tag: String?, message: String?) {
        Log.d("$source/$tag", message.toString())
    }

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    /** [warning] without format arguments. */
    @JvmStatic
    fun warn(source: String?, tag: String?, message: String?) = warning(source, tag, message)

    @JvmStatic
    fun warning(source: String?, tag: String?, message: String?, vararg args: Any?) {
        Log.w("$source/$tag", format(message, args))
    }

    @JvmStatic
    fun trace(message: String?, vararg args: Any?) {
        Log.v(TAG, format(message, args))
    }

    @JvmStatic
    fun logForSource(source: String?, tag: String?, message: String?) {
        Log.i("$source/$tag", message.toString())
    }
}
