package app.time;

import java.util.Date;

public class DateUtils {
    private DateUtils() {}

    /**
     * Converts epoch seconds to a Date object (epoch seconds * 1000 = epoch milliseconds)
     *
     * @param epoch Epoch in seconds (NOT milliseconds)
     * @return Date object
     */
    public static Date fromEpochSeconds(long epoch) {
        // Example: 90 seconds gives 90000 ms. Inputs beyond Long.MAX_VALUE / 1000 wrap silently.
        return new Date(epoch * 1000);
    }
}
