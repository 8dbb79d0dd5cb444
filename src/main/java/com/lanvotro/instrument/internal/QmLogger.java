/*
 * Logging contract implemented by DefaultLogger: level setting with a lock, plus warn, error, info
 * and varargs debug methods.
 */
package com.lanvotro.instrument.internal;

public interface QmLogger {
    void lockLevel();

    void setLevel(int level);

    void warn(String message);

    void logError(String message, Throwable throwable);

    void debug(String message, Object... args);

    void error(String message);

    void info(String message);
}
