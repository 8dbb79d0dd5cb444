/*
 * Dagger factory for CafesModel. It stores three providers, and on each get it pulls a
 * CafeModelFactory, a CafeRepository and a CafeNetworkRepository and passes them to newInstance,
 * which calls the CafesModel constructor in that order.
 */
package com.telneto.bread.network.models;

import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.repositories.CafeNetworkRepository;

import uj.e_2;
import dagger.internal.Provider;

public final class CafesModel_Factory implements e_2 {
    private final Provider cafeModelFactoryProvider;
    private final Provider cafeRepositoryProvider;
    private final Provider cafeSearchAndHoursRepositoryProvider;

    /**
     * Arguments are positional: the first provider must yield the CafeModelFactory, the second the
     * CafeRepository, the third the CafeNetworkRepository. Swapping them still compiles but fails
     * with ClassCastException in get.
     */
    public CafesModel_Factory(Provider lazyProvider, Provider lazyProvider2, Provider lazyProvider3) {
        this.cafeModelFactoryProvider = lazyProvider;
        this.cafeRepositoryProvider = lazyProvider2;
        this.cafeSearchAndHoursRepositoryProvider = lazyProvider3;
    }

    public static CafesModel_Factory create(Provider lazyProvider, Provider lazyProvider2, Provider lazyProvider3) {
        return new CafesModel_Factory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static CafesModel newInstance(CafeModelFactory cafeModelFactory, CafeRepository cafeRepository, CafeNetworkRepository cafeSearchAndHoursRepository) {
        return new CafesModel(cafeModelFactory, cafeRepository, cafeSearchAndHoursRepository);
    }

    @Override
    public CafesModel get() {
        // Every call builds a fresh CafesModel and asks each provider for its dependency again.
        return newInstance((CafeModelFactory) this.cafeModelFactoryProvider.get(), (CafeRepository) this.cafeRepositoryProvider.get(), (CafeNetworkRepository) this.cafeSearchAndHoursRepositoryProvider.get());
    }
}
