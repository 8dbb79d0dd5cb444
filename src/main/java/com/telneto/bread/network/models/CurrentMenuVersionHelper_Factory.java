package com.telneto.bread.network.models;

import com.telneto.bread.network.utils.GlobalConfigModel;

import uj.e_2;
import uj.i_2;

/**
 * Creates a new CurrentMenuVersionHelper each time get() runs and keeps no instance.
 */
public final class CurrentMenuVersionHelper_Factory implements e_2 {
    private final i_2 globalConfigModelProvider;

    public CurrentMenuVersionHelper_Factory(i_2 lazyProvider) {
        this.globalConfigModelProvider = lazyProvider;
    }

    public static CurrentMenuVersionHelper_Factory create(i_2 lazyProvider) {
        return new CurrentMenuVersionHelper_Factory(lazyProvider);
    }

    public static CurrentMenuVersionHelper newInstance(GlobalConfigModel globalConfigModel) {
        return new CurrentMenuVersionHelper(globalConfigModel);
    }

    @Override
    public CurrentMenuVersionHelper get() {
        // Casts the get() result to GlobalConfigModel; another type throws ClassCastException.
        return newInstance((GlobalConfigModel) this.globalConfigModelProvider.get());
    }
}
