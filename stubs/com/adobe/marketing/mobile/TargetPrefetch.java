// Stand-in for Adobe Mobile SDK's TargetPrefetch: a location (mbox) to prefetch.
package com.adobe.marketing.mobile;

/** A location to prefetch, with its parameters. */
public class TargetPrefetch {
    /** Serializer reference as the shrunk callers pass it. */
    public static final Object g = new Object();

    public final String name;
    public final TargetParameters parameters;

    public TargetPrefetch(String name, TargetParameters parameters) {
        this.name = name;
        this.parameters = parameters;
    }
}
