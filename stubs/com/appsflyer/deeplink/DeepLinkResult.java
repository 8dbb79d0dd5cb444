// Stand-in for AppsFlyer's deep link result: the deep link found.
package com.appsflyer.deeplink;

/** The outcome of a deep link lookup. */
public class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
