// Stand-in for a logging library's static front (its shrunk names: p.a.a_2, the static logger d_4, c = log an
// error): writes the formatted message to the Android log.
package p.a;

import android.util.Log;

/** The logging front the code calls. */
public final class a_2 {
    public static final Logger d_4 = new Logger();

    private a_2() {
    }

    /** Logs messages formatted like String.format. */
    public static final class Logger {
        /** Logs an error. */
        public void c(String message, Object... args) {
            Log.e("App", args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
        }
    }
}
