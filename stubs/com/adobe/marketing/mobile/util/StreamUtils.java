// Stand-in for Adobe Mobile SDK's util.StreamUtils.
package com.adobe.marketing.mobile.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads streams. */
public final class StreamUtils {
    private StreamUtils() {}

    /** Reads the whole stream as UTF-8 text; null when it can't be read. */
    public static String readAsString(InputStream in) {
        if (in == null) return null;
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
