// Stand-in for Crashlytics' deferred remote config: once remote config's provider arrives, the listener is
// registered with it (a = the compiled handler body). The stand-in remote config sends no rollouts.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

/** Remote config, when it becomes available. */
public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        provider.get();
    }
}
