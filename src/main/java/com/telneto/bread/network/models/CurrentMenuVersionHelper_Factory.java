/*
 * Dagger factory that creates a CurrentMenuVersionHelper from a GlobalConfigModel. get takes the
 * model from the stored provider and passes it to newInstance, which simply calls the constructor.
 */
package com.telneto.bread.network.models;

import com.telneto.bread.network.utils.GlobalConfigModel;

import uj.e_2;
import dagger.internal.Provider;

public final class CurrentMenuVersionHelper_Factory implements e_2 {
    private final Provider globalConfigModelProvider;

    public CurrentMenuVersionHelper_Factory(Provider lazyProvider) {
        this.globalConfigModelProvider = lazyProvider;
    }

    public static CurrentMenuVersionHelper_Factory create(Provider lazyProvider) {
        return new CurrentMenuVersionHelper_Factory(lazyProvider);
    }

    public static CurrentMenuVersionHelper newInstance(GlobalConfigModel globalConfigModel) {
        return new CurrentMenuVersionHelper(globalConfigModel);
    }

    @Override
    public CurrentMenuVersionHelper get() {
        // Not cached: each get() yields a new helper, and the raw provider's value is cast to
        // GlobalConfigModel here.
        return newInstance((GlobalConfigModel) this.globalConfigModelProvider.get());
    }
}
