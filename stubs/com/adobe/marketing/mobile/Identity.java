// Stand-in for Adobe Mobile SDK's Identity (appendVisitorInfoForURL; a = the same; c = get the
// Experience Cloud id). No visitor service can be reached: URLs come back as given and the id is empty.
package com.adobe.marketing.mobile;

/** Visitor identity; offline, so it adds nothing. */
public final class Identity {
    private Identity() {}

    public static void appendVisitorInfoForURL(String url, AdobeCallback<? super String> callback) {
        if (callback != null) callback.call(url);
    }

    public static void a(String url, AdobeCallback<? super String> callback) {
        appendVisitorInfoForURL(url, callback);
    }

    /** Hands the Experience Cloud id to the callback; there is none offline. */
    public static void c(AdobeCallback<String> callback) {
        if (callback != null) callback.call("");
    }
}
