/*
 * Builds TimeSpanRepository objects by asking the stored provider for a DaoProvider on each get
 * call and passing it to the repository constructor. The static newInstance does the same
 * construction for a DaoProvider the caller already has.
 */
package com.telneto.bread.network.utils;

import app.data.dao.DaoProvider;

import inject.LazyProvider;
import inject.Provider2;

public final class TimeSpanRepository_Factory implements Provider2<TimeSpanRepository> {
    private final LazyProvider<DaoProvider> timeSpanDaoProvider;

    public TimeSpanRepository_Factory(LazyProvider<DaoProvider> lazyProvider) {
        this.timeSpanDaoProvider = lazyProvider;
    }

    public TimeSpanRepository get() {
        return newInstance((DaoProvider) this.timeSpanDaoProvider.get());
    }

    public static TimeSpanRepository_Factory create(LazyProvider<DaoProvider> lazyProvider) {
        return new TimeSpanRepository_Factory(lazyProvider);
    }

    public static TimeSpanRepository newInstance(DaoProvider daoProvider) {
        return new TimeSpanRepository(daoProvider);
    }
}
