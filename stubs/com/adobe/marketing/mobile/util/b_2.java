// Stand-in for Adobe Mobile SDK's DataReader under its shrunk name: b = read a string value.
package com.adobe.marketing.mobile.util;

import java.util.Map;

/** Reads typed values from event data. */
public final class b_2 {
    private b_2() {}

    /** The string at key; throws when it's missing or not a string. */
    public static String b(String key, Map<String, ?> data) {
        Object value = data == null ? null : data.get(key);
        if (!(value instanceof String)) throw new IllegalArgumentException("No string at " + key);
        return (String) value;
    }
}
