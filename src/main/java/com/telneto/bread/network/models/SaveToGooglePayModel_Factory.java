/*
 * Builds SaveToGooglePayModel instances for Dagger from two providers kept since construction. get
 * pulls fresh dependencies and constructs a new model on every call, while newInstance lets
 * callers build one from values they already hold.
 */
package com.telneto.bread.network.models;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import mb.AccountAnalytics;

public final class SaveToGooglePayModel_Factory implements Factory<SaveToGooglePayModel> {
  private final Provider<AccountAnalytics> accountAnalyticsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SaveToGooglePayModel_Factory(Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.accountAnalyticsProvider = accountAnalyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SaveToGooglePayModel get() {
    // Nothing is cached here: two get calls give two models, each with whatever its providers
    // return at that moment.
    return newInstance(accountAnalyticsProvider.get(), sharedPreferencesProvider.get());
  }

  public static SaveToGooglePayModel_Factory create(
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SaveToGooglePayModel_Factory(accountAnalyticsProvider, sharedPreferencesProvider);
  }

  public static SaveToGooglePayModel newInstance(AccountAnalytics accountAnalytics,
      SharedPreferences sharedPreferences) {
    return new SaveToGooglePayModel(accountAnalytics, sharedPreferences);
  }
}
