/*
 * Dagger factory that builds a CafeModelFactory from a provider of DaoPairRepository. get fetches
 * the repository and passes it to newInstance, which calls the constructor.
 */
package com.telneto.bread.network.models;

import com.telneto.bread.network.repositories.DaoPairRepository;

import uj.e_2;
import dagger.internal.Provider;

public final class CafeModelFactory_Factory implements e_2 {
    private final Provider favoritesRepositoryProvider;

    public CafeModelFactory_Factory(Provider lazyProvider) {
        this.favoritesRepositoryProvider = lazyProvider;
    }

    public static CafeModelFactory_Factory create(Provider lazyProvider) {
        return new CafeModelFactory_Factory(lazyProvider);
    }

    public static CafeModelFactory newInstance(DaoPairRepository daoPairRepository) {
        return new CafeModelFactory(daoPairRepository);
    }

    @Override
    public CafeModelFactory get() {
        // Each get() constructs a new CafeModelFactory and asks the provider for the repository
        // again.
        return newInstance((DaoPairRepository) this.favoritesRepositoryProvider.get());
    }
}
