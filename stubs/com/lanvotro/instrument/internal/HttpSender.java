// Stand-in for the instrument SDK's HTTP sender (HttpSender), absent from the first commit: only its response, whose
// headers the cache information reads. Nothing is sent.
package com.lanvotro.instrument.internal;

import java.util.List;
import java.util.Map;

/** The SDK's HTTP sender. */
public final class HttpSender {
    private HttpSender() {}

    /** A response's headers, as an HTTP connection gives them (a name to its values). */
    public static final class Response {
        public Map<String, List<String>> headers;

        /** The first value of the header [name], the name's case ignored; null when absent. */
        public String getHeader(String name) {
            if (headers == null) return null;
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }
}
