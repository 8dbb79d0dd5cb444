// Stand-in for AppsFlyer's deep link types: DeepLink (its value), DeepLinkResult (the deep link found),
// DeepLinkListener (hears it). The stand-in SDK finds no deep links on its own.
package com.appsflyer.deeplink;

/** A deep link and its value. */
public class DeepLink {
    private final String deepLinkValue;

    public DeepLink(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }
}
