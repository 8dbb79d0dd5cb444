// Stand-in for Timber: logging through android.util.Log with a one-shot tag.
package timber.log;

/** Logs with an optional tag for the next line. */
public final class Timber {
    private static final ThreadLocal<String> NEXT_TAG = new ThreadLocal<>();

    private Timber() {}

    /** Sets the tag of the next log line on this thread; answers the logging front. */
    public static Tree tag(String tag) {
        NEXT_TAG.set(tag);
        return TREE;
    }

    public static void d(String message, Object... args) { TREE.d(message, args); }
    public static void d(Throwable t) { TREE.d(t); }
    public static void i(String message, Object... args) { TREE.i(message, args); }
    public static void w(String message, Object... args) { TREE.w(message, args); }
    public static void e(String message, Object... args) { TREE.e(message, args); }
    public static void e(Throwable t) { TREE.e(t); }
    public static void e(Throwable t, String message, Object... args) { TREE.e(t, message, args); }

    private static final Tree TREE = new Tree();

    /** Writes the lines. */
    public static class Tree {
        private static String takeTag() {
            String tag = NEXT_TAG.get();
            NEXT_TAG.remove();
            return tag == null ? "Timber" : tag;
        }

        private static String format(String message, Object... args) {
            try {
                return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
            } catch (Exception e) {
                return String.valueOf(message);
            }
        }

        public void d(String message, Object... args) { android.util.Log.d(takeTag(), format(message, args)); }
        public void d(Throwable t) { android.util.Log.d(takeTag(), String.valueOf(t), t); }
        public void i(String message, Object... args) { android.util.Log.i(takeTag(), format(message, args)); }
        public void w(String message, Object... args) { android.util.Log.w(takeTag(), format(message, args)); }
        public void e(String message, Object... args) { android.util.Log.e(takeTag(), format(message, args)); }
        public void e(Throwable t) { android.util.Log.e(takeTag(), String.valueOf(t), t); }
        public void e(Throwable t, String message, Object... args) { android.util.Log.e(takeTag(), format(message, args), t); }
    }
}
