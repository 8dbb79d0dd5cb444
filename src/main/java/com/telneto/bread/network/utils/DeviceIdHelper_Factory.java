/*
 * Dagger factory for DeviceIdHelper. get() pulls a Context and a CrashlyticsHelper from their lazy
 * providers and constructs a new helper on every call. newInstance builds one from objects the
 * caller already has.
 */
package com.telneto.bread.network.utils;

import android.content.Context;

import inject.LazyProvider;
import inject.Provider2;

public final class DeviceIdHelper_Factory implements Provider2 {
  private final LazyProvider contextProvider;

  private final LazyProvider crashlyticsHelperProvider;

  public DeviceIdHelper_Factory(LazyProvider contextProvider,
      LazyProvider crashlyticsHelperProvider) {
    this.contextProvider = contextProvider;
    this.crashlyticsHelperProvider = crashlyticsHelperProvider;
  }

  public static DeviceIdHelper_Factory create(LazyProvider contextProvider,
      LazyProvider crashlyticsHelperProvider) {
    return new DeviceIdHelper_Factory(contextProvider, crashlyticsHelperProvider);
  }

  public static DeviceIdHelper newInstance(Context context, CrashlyticsHelper crashlyticsHelper) {
    return new DeviceIdHelper(context, crashlyticsHelper);
  }

  @Override
  public DeviceIdHelper get() {
    // The Context is fetched before the CrashlyticsHelper. Either cast throws ClassCastException
    // if its provider yields another type.
    return newInstance((Context) contextProvider.get(), (CrashlyticsHelper) crashlyticsHelperProvider.get());
  }
}
