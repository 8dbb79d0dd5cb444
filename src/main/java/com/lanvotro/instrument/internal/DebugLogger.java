/*
 * Static front for SDK logging and event reporting. The level and log calls go to one shared
 * DefaultLogger, while the report methods build an EventMap and hand it to the registry's event
 * reporter. A report made before the registry has started is dropped, not queued.
 */
package com.lanvotro.instrument.internal;

public final class DebugLogger {
    /**
     * Shared by every static call, so once lockLogLevel has run, later setLogLevel calls from any
     * caller have no effect.
     */
    private static final DefaultLogger logger = new DefaultLogger();

    static {
        // Instantiated once when this class loads.
        new StaticInitHelper();
    }

    public static void lockLogLevel() {
        logger.lockLevel();
    }

    public static void logError(String message) {
        logger.error(message);
    }

    public static void setLogLevel(int level) {
        logger.setLevel(level);
    }

    /**
     * Puts the text under sdk_err. When a throwable is given, it also adds the throwable's message
     * and at most its first five stack frames, one per line, so a 40-frame trace adds five lines.
     */
    public static void reportError(String str1, Throwable th) {
        EventMap j = new EventMap();
        j.put("sdk_err", str1);
        if (th != null) {
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] stackTrace = th.getStackTrace();
            int min = Math.min(5, stackTrace.length);
            for (int i = 0; i < min; i++) {
                sb.append(stackTrace[i]).append("\n");
            }
            j.put("mes", th.getMessage());
            j.put("tr", sb);
        }
        AgentRegistry registry = AgentRegistry.getInstance();
        if (registry.isStarted()) {
            registry.getEventReporter().report(j);
        }
    }

    public static void warn(String message) {
        logger.warn(message);
    }

    public static void logException(String message, Throwable throwable) {
        logger.logError(message, throwable);
    }

    public static void debug(String message, Object... args) {
        logger.debug(message, args);
    }

    public static void info(String message) {
        logger.info(message);
    }

    /**
     * Follows the same delivery rule as reportError, but puts the text under sdk_inf instead of
     * sdk_err.
     */
    public static void reportInfoEvent(String str1) {
        EventMap j = new EventMap();
        j.put("sdk_inf", str1);
        AgentRegistry registry = AgentRegistry.getInstance();
        if (registry.isStarted()) {
            registry.getEventReporter().report(j);
        }
    }

    public static void reportErrorEvent(String str1) {
        EventMap j = new EventMap();
        j.put("sdk_err", str1);
        AgentRegistry registry = AgentRegistry.getInstance();
        if (registry.isStarted()) {
            registry.getEventReporter().report(j);
        }
    }
}
