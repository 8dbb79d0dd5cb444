/*
 * Fills the snackbarHelper field of NetworkErrorHelper objects built elsewhere. injectMembers
 * pulls a SnackbarHelper from the stored provider on each call and hands it to the static
 * injectSnackbarHelper. NetworkErrorHelper_Factory also calls that method directly, so both paths
 * set the field the same way.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.utils.SnackbarHelper;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class NetworkErrorHelper_MembersInjector implements MembersInjector<NetworkErrorHelper> {
    private final LazyProvider<SnackbarHelper> snackbarHelperProvider;

    public NetworkErrorHelper_MembersInjector(LazyProvider<SnackbarHelper> lazyProvider) {
        this.snackbarHelperProvider = lazyProvider;
    }

    public void injectMembers(NetworkErrorHelper networkErrorHelper) {
        injectSnackbarHelper(networkErrorHelper, (SnackbarHelper) this.snackbarHelperProvider.get());
    }

    public static MembersInjector<NetworkErrorHelper> create(LazyProvider<SnackbarHelper> lazyProvider) {
        return new NetworkErrorHelper_MembersInjector(lazyProvider);
    }

    public static void injectSnackbarHelper(NetworkErrorHelper networkErrorHelper, SnackbarHelper snackbarHelper) {
        networkErrorHelper.snackbarHelper = snackbarHelper;
    }
}
