// Stand-in for Adobe Mobile SDK's util.StringUtils.
package com.adobe.marketing.mobile.util;

/** String checks. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
