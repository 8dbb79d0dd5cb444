/*
 * Builds NetworkErrorHelper objects in two steps. The no-argument constructor runs first, then
 * NetworkErrorHelper_MembersInjector writes a SnackbarHelper from the stored provider into the new
 * object's snackbarHelper field.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.utils.SnackbarHelper;

import inject.LazyProvider;
import inject.Provider2;

public final class NetworkErrorHelper_Factory implements Provider2<NetworkErrorHelper> {
    private final LazyProvider<SnackbarHelper> snackbarHelperProvider;

    public NetworkErrorHelper_Factory(LazyProvider<SnackbarHelper> lazyProvider) {
        this.snackbarHelperProvider = lazyProvider;
    }

    public NetworkErrorHelper get() {
        NetworkErrorHelper newInstance = newInstance();
        NetworkErrorHelper_MembersInjector.injectSnackbarHelper(newInstance, (SnackbarHelper) this.snackbarHelperProvider.get());
        return newInstance;
    }

    public static NetworkErrorHelper_Factory create(LazyProvider<SnackbarHelper> lazyProvider) {
        return new NetworkErrorHelper_Factory(lazyProvider);
    }

    /**
     * This does not fill snackbarHelper; only get adds it, after construction.
     */
    public static NetworkErrorHelper newInstance() {
        return new NetworkErrorHelper();
    }
}
