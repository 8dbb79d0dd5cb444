/*
 * Injects a GlobalConfigModel into the globalConfigModel field of SubtotalSavingsArrayEnabler
 * objects that already exist. Each injectMembers call asks the stored provider for a model and
 * passes it to the static injectGlobalConfigModel. That method does the single field write and can
 * also be called with a model the caller already holds.
 */
package com.telneto.bread.network.utils;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SubtotalSavingsArrayEnabler_MembersInjector implements MembersInjector<SubtotalSavingsArrayEnabler> {
    private final LazyProvider<GlobalConfigModel> globalConfigModelProvider;

    public SubtotalSavingsArrayEnabler_MembersInjector(LazyProvider<GlobalConfigModel> lazyProvider) {
        this.globalConfigModelProvider = lazyProvider;
    }

    public void injectMembers(SubtotalSavingsArrayEnabler subtotalSavingsArrayEnabler) {
        injectGlobalConfigModel(subtotalSavingsArrayEnabler, (GlobalConfigModel) this.globalConfigModelProvider.get());
    }

    public static MembersInjector<SubtotalSavingsArrayEnabler> create(LazyProvider<GlobalConfigModel> lazyProvider) {
        return new SubtotalSavingsArrayEnabler_MembersInjector(lazyProvider);
    }

    public static void injectGlobalConfigModel(SubtotalSavingsArrayEnabler subtotalSavingsArrayEnabler, GlobalConfigModel globalConfigModel) {
        subtotalSavingsArrayEnabler.globalConfigModel = globalConfigModel;
    }
}
