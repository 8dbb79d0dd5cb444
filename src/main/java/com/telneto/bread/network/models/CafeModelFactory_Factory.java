package com.telneto.bread.network.models;

import com.telneto.bread.network.repositories.DaoPairRepository;

import uj.e_2;
import uj.i_2;

/**
 * Builds a new CafeModelFactory on every get() and keeps no instance.
 */
public final class CafeModelFactory_Factory implements e_2 {
    private final i_2 favoritesRepositoryProvider;

    public CafeModelFactory_Factory(i_2 lazyProvider) {
        this.favoritesRepositoryProvider = lazyProvider;
    }

    public static CafeModelFactory_Factory create(i_2 lazyProvider) {
        return new CafeModelFactory_Factory(lazyProvider);
    }

    public static CafeModelFactory newInstance(DaoPairRepository daoPairRepository) {
        return new CafeModelFactory(daoPairRepository);
    }

    @Override
    public CafeModelFactory get() {
        // The get() result is cast to DaoPairRepository before construction.
        return newInstance((DaoPairRepository) this.favoritesRepositoryProvider.get());
    }
}
