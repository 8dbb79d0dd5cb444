// Stand-in for Adobe Mobile SDK's Log (shrunk names a = error, b = warning, c = debug).
package com.adobe.marketing.mobile;

/** Writes SDK log lines to android.util.Log. */
public final class Log {
    private Log() {}

    public static void a(String tag, String format, Object... args) {
        android.util.Log.e(tag, format(format, args));
    }

    public static void b(String tag, String format, Object... args) {
        android.util.Log.w(tag, format(format, args));
    }

    public static void c(String tag, String format, Object... args) {
        android.util.Log.d(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        try {
            return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        } catch (Exception e) {
            return String.valueOf(format);
        }
    }
}
