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
}
