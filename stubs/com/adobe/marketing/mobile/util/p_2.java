// Stand-in for Adobe Mobile SDK's TimeUtils under its shrunk name: a = format a date, c = seconds now.
package com.adobe.marketing.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Time helpers. */
public final class p_2 {
    private p_2() {}

    /** Formats date with pattern in time zone tz (the default one when null); null if the pattern is bad. */
    public static String a(Date date, String pattern, TimeZone tz) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            if (tz != null) {
                format.setTimeZone(tz);
            }
            return format.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /** Unix time in seconds. */
    public static long c() {
        return System.currentTimeMillis() / 1000L;
    }
}
