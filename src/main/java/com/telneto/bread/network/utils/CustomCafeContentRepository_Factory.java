/*
 * Dagger factory for CustomCafeContentRepository. get() takes a DaoProvider from the lazy provider
 * and builds a new repository each call. newInstance skips the provider lookup.
 */
package com.telneto.bread.network.utils;

import app.data.dao.DaoProvider;

import inject.LazyProvider;
import inject.Provider2;

public final class CustomCafeContentRepository_Factory implements Provider2 {
  private final LazyProvider customContentDaoProvider;

  public CustomCafeContentRepository_Factory(LazyProvider customContentDaoProvider) {
    this.customContentDaoProvider = customContentDaoProvider;
  }

  public static CustomCafeContentRepository_Factory create(LazyProvider customContentDaoProvider) {
    return new CustomCafeContentRepository_Factory(customContentDaoProvider);
  }

  public static CustomCafeContentRepository newInstance(DaoProvider customContentDaoProvider) {
    return new CustomCafeContentRepository(customContentDaoProvider);
  }

  @Override
  public CustomCafeContentRepository get() {
    // The cast throws ClassCastException if the provider yields anything other than a DaoProvider.
    return newInstance((DaoProvider) customContentDaoProvider.get());
  }
}
