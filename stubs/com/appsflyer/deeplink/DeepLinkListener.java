// Stand-in for AppsFlyer's deep-link callback: called with the result of resolving a deep link.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
