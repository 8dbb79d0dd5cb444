// Stand-in for Braze's BrazeLogger: the SDK's log level (android.util.Log levels).
package com.braze.support;

/** Braze's logging switch. */
public final class BrazeLogger {
    /** The lowest level the SDK logs at. */
    public static int logLevel = android.util.Log.INFO;

    private BrazeLogger() {}

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Runs a log-message lambda and gives its text (null when there is no lambda). */
    public static String a(kotlin.jvm.functions.Function0<?> message) {
        if (message == null) {
            return null;
        }
        Object text = message.invoke();
        return text == null ? null : text.toString();
    }
}
