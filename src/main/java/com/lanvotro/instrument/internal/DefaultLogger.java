/*
 * Logger backed by android.util.Log under the tag Insight SDK. It keeps a level from 1 to 3, and
 * that level gates only debug formatting; warn, error and logError call Log whatever the level is.
 */
package com.lanvotro.instrument.internal;

import android.util.Log;

public final class DefaultLogger implements QmLogger {

    private int level = 2;
    private boolean locked = false;

    @Override
    public final void lockLevel() {
        // After this, setLevel returns early, so the level stays 3 for the life of the object.
        locked = true;
        level = 3;
    }

    @Override
    public final void setLevel(final int logLevel) {
        if (locked) {
            return;
        }
        // Clamps the level into 1..3: 7 becomes 3, and 0 or -4 becomes 1.
        if (logLevel > 3) {
            level = 3;
        } else {
            this.level = Math.max(logLevel, 1);
        }
    }

    @Override
    public final void warn(String str1) {
        Log.w("Insight SDK", LogFormatter.formatLogMessage(str1));
    }

    @Override
    public final void logError(String str1, Throwable tr) {
        Log.e("Insight SDK", LogFormatter.formatLogMessage(str1), tr);
    }

    @Override
    public final void debug(String format, Object... args) {
        // The message is formatted but not written to the log.
        if (level >= 3) LogFormatter.formatLogMessage(format, args);
    }

    @Override
    public final void error(String str1) {
        Log.e("Insight SDK", LogFormatter.formatLogMessage(str1));
    }

    @Override
    public final void info(String str1) {
        // The message is formatted but not written to the log.
        LogFormatter.formatLogMessage(str1);
    }


}
