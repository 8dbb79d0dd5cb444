// Stand-in for Crashlytics' deferred native component: it keeps the native component's provider once it arrives
// (b = the compiled handler body).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

/** The native crash component, when it becomes available. */
public class CrashlyticsNativeComponentDeferredProxy {
    public Provider<?> provider;

    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.provider = provider;
    }
}
