package com.telneto.bread.network.models;

import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.repositories.CafeNetworkRepository;

import uj.e_2;
import uj.i_2;

/**
 * Produces a new CafesModel on every get() from three dependencies.
 */
public final class CafesModel_Factory implements e_2 {
    private final i_2 cafeModelFactoryProvider;
    private final i_2 cafeRepositoryProvider;
    private final i_2 cafeSearchAndHoursRepositoryProvider;

    /**
     * Argument order matters: CafeModelFactory first, CafeRepository second,
     * CafeSearchAndHoursRepository third. Swapping them fails with ClassCastException in get().
     */
    public CafesModel_Factory(i_2 lazyProvider, i_2 lazyProvider2, i_2 lazyProvider3) {
        this.cafeModelFactoryProvider = lazyProvider;
        this.cafeRepositoryProvider = lazyProvider2;
        this.cafeSearchAndHoursRepositoryProvider = lazyProvider3;
    }

    public static CafesModel_Factory create(i_2 lazyProvider, i_2 lazyProvider2, i_2 lazyProvider3) {
        return new CafesModel_Factory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static CafesModel newInstance(CafeModelFactory cafeModelFactory, CafeRepository cafeRepository, CafeNetworkRepository cafeSearchAndHoursRepository) {
        return new CafesModel(cafeModelFactory, cafeRepository, cafeSearchAndHoursRepository);
    }

    @Override
    public CafesModel get() {
        // Each dependency's get() runs on every call, in constructor-argument order.
        return newInstance((CafeModelFactory) this.cafeModelFactoryProvider.get(), (CafeRepository) this.cafeRepositoryProvider.get(), (CafeNetworkRepository) this.cafeSearchAndHoursRepositoryProvider.get());
    }
}
