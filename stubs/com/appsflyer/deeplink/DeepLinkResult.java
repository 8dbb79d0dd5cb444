// Stand-in for AppsFlyer's deep-link result: the link found (getDeepLink), if any.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
