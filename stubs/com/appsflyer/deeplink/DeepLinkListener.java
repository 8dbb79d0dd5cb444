// Stand-in for AppsFlyer's deep link listener.
package com.appsflyer.deeplink;

/** Hears a deep link. */
public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
