// Stand-in for Adobe Mobile SDK's StreamUtils under its shrunk name: a = read the stream as text.
package com.adobe.marketing.mobile.util;

import java.io.InputStream;

/** Reads streams. */
public final class n_2 {
    private n_2() {}

    public static String a(InputStream in) {
        return StreamUtils.readAsString(in);
    }
}
