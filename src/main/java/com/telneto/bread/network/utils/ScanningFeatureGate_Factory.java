/*
 * Builds ScanningFeatureGate objects by passing a GlobalConfigModel and a TelnetoRadarReceiver,
 * taken from two stored providers, straight to the ScanningFeatureGate constructor. get consults
 * both providers on each call and returns a fresh gate. The static newInstance accepts objects the
 * caller already has.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver;

import inject.LazyProvider;
import inject.Provider2;

public final class ScanningFeatureGate_Factory implements Provider2<ScanningFeatureGate> {
    private final LazyProvider<GlobalConfigModel> globalConfigModelProvider;
    private final LazyProvider<TelnetoRadarReceiver> radarManagerProvider;

    public ScanningFeatureGate_Factory(LazyProvider<GlobalConfigModel> lazyProvider, LazyProvider<TelnetoRadarReceiver> lazyProvider2) {
        this.globalConfigModelProvider = lazyProvider;
        this.radarManagerProvider = lazyProvider2;
    }

    /**
     * The GlobalConfigModel provider is called before the TelnetoRadarReceiver provider, which
     * matches the constructor's argument order.
     */
    public ScanningFeatureGate get() {
        return newInstance((GlobalConfigModel) this.globalConfigModelProvider.get(), (TelnetoRadarReceiver) this.radarManagerProvider.get());
    }

    public static ScanningFeatureGate_Factory create(LazyProvider<GlobalConfigModel> lazyProvider, LazyProvider<TelnetoRadarReceiver> lazyProvider2) {
        return new ScanningFeatureGate_Factory(lazyProvider, lazyProvider2);
    }

    public static ScanningFeatureGate newInstance(GlobalConfigModel globalConfigModel, TelnetoRadarReceiver telnetoRadarReceiver) {
        return new ScanningFeatureGate(globalConfigModel, telnetoRadarReceiver);
    }
}
