package com.telneto.bread.network.utils;

import com.telneto.bread.common.utils.StringUtils;

import inject.LazyProvider;
import inject.Provider2;

/**
 * Dagger factory. get() builds a new translator on every call, using the StringUtils provider.
 */
public final class DeliveryInfoTranslator_Factory implements Provider2 {
  private final LazyProvider mStringUtilsProvider;

  public DeliveryInfoTranslator_Factory(LazyProvider mStringUtilsProvider) {
    this.mStringUtilsProvider = mStringUtilsProvider;
  }

  public static DeliveryInfoTranslator_Factory create(LazyProvider mStringUtilsProvider) {
    return new DeliveryInfoTranslator_Factory(mStringUtilsProvider);
  }

  public static DeliveryInfoTranslator newInstance(StringUtils mStringUtils) {
    return new DeliveryInfoTranslator(mStringUtils);
  }

  @Override
  public DeliveryInfoTranslator get() {
    // The cast fails at runtime if the provider yields anything other than StringUtils.
    return newInstance((StringUtils) mStringUtilsProvider.get());
  }
}
