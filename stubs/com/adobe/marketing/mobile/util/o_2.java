// Stand-in for Adobe Mobile SDK's StringUtils under its shrunk name: a = is null or empty.
package com.adobe.marketing.mobile.util;

/** String checks. */
public final class o_2 {
    private o_2() {}

    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }
}
