// Stands in for Firebase Crashlytics' deferred component proxies: when the native component's or remote config's
// provider arrives, b / a hand it to the proxy or listener.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

/** Holds the native crash component once its provider arrives. */
open class CrashlyticsNativeComponentDeferredProxy {
    @Volatile var provider: Provider<Any>? = null

    companion object {
        @JvmStatic
        fun b(proxy: CrashlyticsNativeComponentDeferredProxy, provider: Provider<Any>) {
            proxy.provider = provider
        }
    }
}

/** Told of remote config once it is available. */
open class CrashlyticsRemoteConfigListener {
    @Volatile var remoteConfig: Any? = null
}

/** Hands remote config to its listener once the provider arrives. */
object RemoteConfigDeferredProxy {
    @JvmStatic
    fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<Any>) {
        listener.remoteConfig = provider.get()
    }
}
