// Stand-in for the older Adobe Mobile SDK's StaticMethods: `a` tells whether the app runs on a wearable, which a
// phone app never does.
package com.adobe.mobile;

/** The older Adobe SDK's shared flags. */
public final class StaticMethods {
    /** Whether this is a wearable app. */
    public static boolean a = false;

    private StaticMethods() {}
}
