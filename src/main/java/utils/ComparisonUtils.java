package utils;

/** Time comparisons of cached data. */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    /** Whether data stored at [storedAtMillis] is older than [durationMinutes] now. */
    public static boolean isExpired(long storedAtMillis, int durationMinutes) {
        return System.currentTimeMillis() - storedAtMillis > durationMinutes * 60_000L;
    }
}
