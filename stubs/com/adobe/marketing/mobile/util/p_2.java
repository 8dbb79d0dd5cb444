// Stand-in for Adobe Mobile SDK's TimeUtils under its shrunk name: a = format a date, c = seconds now,
// d = parse an HTTP date (RFC 1123, e.g. a Last-Modified header).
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

    /** Parses an HTTP date such as "Tue, 15 Dec 2026 08:00:00 GMT" in zone; null when absent or unreadable. */
    public static Date d(String text, TimeZone zone) {
        if (text == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(zone);
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
