/*
 * Holds the ETag, the Last-Modified value and the next-check time used for conditional requests.
 * These are stored as a JSON string by toJson and restored by fromJson under the same three keys.
 */
package com.lanvotro.instrument.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caching metadata for HTTP requests to server.
 */
public final class HttpCacheInfo {
    public String etag = "";
    public String lastModified = "";
    /**
     * Epoch milliseconds, set to 60 seconds after the last response that carried headers.
     */
    private long nextCheckAt = 0;

    public static HttpCacheInfo fromJson(String jsonStr) {
        HttpCacheInfo result = new HttpCacheInfo();
        // Null, empty or unparseable input yields an object with empty strings and a zero check
        // time.
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                result.etag = obj.optString("etag", "");
                result.lastModified = obj.optString("lastModified", "");
                result.nextCheckAt = obj.optLong("nextCheckAt", 0);
            } catch (JSONException ignored) {}
        }
        return result;
    }

    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("etag", etag);
            obj.put("lastModified", lastModified);
            obj.put("nextCheckAt", nextCheckAt);
            return obj.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Update cache info from HTTP response headers.
     */
    public void updateFromResponse(HttpSender.Response rhead) {
        // A response without headers changes nothing, and a missing or empty header keeps the
        // previous value rather than clearing it.
        if (rhead.headers != null) {
            String newEtag = rhead.getHeader("ETag");
            if (newEtag != null && !newEtag.isEmpty()) {
                this.etag = newEtag;
            }
            String newLastModified = rhead.getHeader("Last-Modified");
            if (newLastModified != null && !newLastModified.isEmpty()) {
                this.lastModified = newLastModified;
            }
            // Example: a response at 1,000,000 ms sets nextCheckAt to 1,060,000.
            this.nextCheckAt = System.currentTimeMillis() + 60_000;
        }
    }
}
