/*
 * Dagger members injector for ApiInterceptor. It holds three lazy providers, and injectMembers
 * takes one object from each and assigns it directly to the interceptor's fields. The static
 * inject methods each do a single assignment and can be called on their own. Because they write
 * the fields directly, those fields must stay accessible from this package.
 */
package com.telneto.bread.network.utils;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class ApiInterceptor_MembersInjector implements MembersInjector<ApiInterceptor> {
  private final LazyProvider crashlyticsHelperProvider;

  private final LazyProvider deviceIdHelperProvider;

  private final LazyProvider akamaiManagerProvider;

  public ApiInterceptor_MembersInjector(LazyProvider crashlyticsHelperProvider,
      LazyProvider deviceIdHelperProvider, LazyProvider akamaiManagerProvider) {
    this.crashlyticsHelperProvider = crashlyticsHelperProvider;
    this.deviceIdHelperProvider = deviceIdHelperProvider;
    this.akamaiManagerProvider = akamaiManagerProvider;
  }

  public static MembersInjector<ApiInterceptor> create(LazyProvider crashlyticsHelperProvider,
      LazyProvider deviceIdHelperProvider, LazyProvider akamaiManagerProvider) {
    // Each call builds a new injector around the given providers.
    return new ApiInterceptor_MembersInjector(crashlyticsHelperProvider, deviceIdHelperProvider, akamaiManagerProvider);
  }

  @Override
  public void injectMembers(ApiInterceptor instance) {
    // Fields are set in order: crashlytics helper, device ID helper, then the sensor manager. If a
    // provider yields the wrong type, the cast throws ClassCastException and the fields after it
    // stay unset.
    injectCrashlyticsHelper(instance, (CrashlyticsHelper) crashlyticsHelperProvider.get());
    injectDeviceIdHelper(instance, (DeviceIdHelper) deviceIdHelperProvider.get());
    injectAkamaiManager(instance, (AkamaiManager) akamaiManagerProvider.get());
  }

  public static void injectCrashlyticsHelper(ApiInterceptor instance,
      CrashlyticsHelper crashlyticsHelper) {
    instance.crashlyticsHelper = crashlyticsHelper;
  }

  public static void injectDeviceIdHelper(ApiInterceptor instance, DeviceIdHelper deviceIdHelper) {
    instance.deviceIdHelper = deviceIdHelper;
  }

  public static void injectAkamaiManager(ApiInterceptor instance, AkamaiManager akamaiManager) {
    instance.akamaiManager = akamaiManager;
  }
}
