/*
 * A single shared instance holds one boolean flag. Because the field is volatile, a write is
 * visible to reads on other threads.
 */
package payments.flags;

public class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();
    public volatile boolean enabled;

    private FlagHolder() {
    }
}
