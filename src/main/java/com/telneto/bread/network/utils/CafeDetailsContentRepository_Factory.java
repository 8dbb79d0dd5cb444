/*
 * Dagger factory for CafeDetailsContentRepository. get() pulls a DaoProvider from the lazy
 * provider and builds a new repository on every call. newInstance does only the construction, for
 * callers that already hold the DaoProvider.
 */
package com.telneto.bread.network.utils;

import app.data.dao.DaoProvider;

import inject.LazyProvider;
import inject.Provider2;

public final class CafeDetailsContentRepository_Factory implements Provider2 {
  private final LazyProvider cafeDetailsContentDaoProvider;

  public CafeDetailsContentRepository_Factory(LazyProvider cafeDetailsContentDaoProvider) {
    this.cafeDetailsContentDaoProvider = cafeDetailsContentDaoProvider;
  }

  public static CafeDetailsContentRepository_Factory create(LazyProvider cafeDetailsContentDaoProvider) {
    return new CafeDetailsContentRepository_Factory(cafeDetailsContentDaoProvider);
  }

  public static CafeDetailsContentRepository newInstance(DaoProvider cafeDetailsContentDaoProvider) {
    return new CafeDetailsContentRepository(cafeDetailsContentDaoProvider);
  }

  @Override
  public CafeDetailsContentRepository get() {
    // If the provider yields anything other than a DaoProvider, the cast throws
    // ClassCastException.
    return newInstance((DaoProvider) cafeDetailsContentDaoProvider.get());
  }
}
