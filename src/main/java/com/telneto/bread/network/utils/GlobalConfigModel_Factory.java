/*
 * Builds GlobalConfigModel objects by drawing a SharedPreferencesHelper, a TargetFeatureFlags and
 * a DeviceIdHelper from three stored providers and passing them, in that order, to the
 * GlobalConfigModel constructor. get asks the providers on every call. The static newInstance
 * takes objects the caller already holds, so it skips the providers.
 */
package com.telneto.bread.network.utils;

import app.cart.upsell.TargetFeatureFlags;

import com.telneto.bread.common.utils.SharedPreferencesHelper;

import inject.LazyProvider;
import inject.Provider2;

public final class GlobalConfigModel_Factory implements Provider2<GlobalConfigModel> {
    private final LazyProvider<SharedPreferencesHelper> sharedPreferencesUtilProvider;
    private final LazyProvider<TargetFeatureFlags> targetServiceModelProvider;
    private final LazyProvider<DeviceIdHelper> deviceIdHelperProvider;

    public GlobalConfigModel_Factory(LazyProvider<SharedPreferencesHelper> lazyProvider, LazyProvider<TargetFeatureFlags> lazyProvider2, LazyProvider<DeviceIdHelper> lazyProvider3) {
        this.sharedPreferencesUtilProvider = lazyProvider;
        this.targetServiceModelProvider = lazyProvider2;
        this.deviceIdHelperProvider = lazyProvider3;
    }

    /**
     * The three providers are asked in constructor-argument order on each call, and a new
     * GlobalConfigModel comes back every time, because this class keeps no cached instance.
     */
    public GlobalConfigModel get() {
        return newInstance((SharedPreferencesHelper) this.sharedPreferencesUtilProvider.get(), (TargetFeatureFlags) this.targetServiceModelProvider.get(), (DeviceIdHelper) this.deviceIdHelperProvider.get());
    }

    public static GlobalConfigModel_Factory create(LazyProvider<SharedPreferencesHelper> lazyProvider, LazyProvider<TargetFeatureFlags> lazyProvider2, LazyProvider<DeviceIdHelper> lazyProvider3) {
        return new GlobalConfigModel_Factory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static GlobalConfigModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, TargetFeatureFlags targetFeatureFlags, DeviceIdHelper deviceIdHelper) {
        return new GlobalConfigModel(sharedPreferencesHelper, targetFeatureFlags, deviceIdHelper);
    }
}
