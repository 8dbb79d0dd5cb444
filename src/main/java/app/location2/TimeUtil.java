/*
 * Converts the gap between two nanosecond timestamps into fractional milliseconds.
 */
package app.location2;

public class TimeUtil {
    public static float nanosToMillis(long unixTimeStampBefore, long unixTimeStampAfter) {
        return (unixTimeStampAfter - unixTimeStampBefore) / 1000_000f;
    }
}
