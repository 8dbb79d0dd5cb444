/*
 * Provides a singleton Locale taken from the device's adjusted default locale list, and a
 * singleton Logger built from the injected "enableLogging" flag.
 */
package app.di.providers;

import android.os.LocaleList;

import dagger.Provides;

import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

import logging.Logger;
import app.logging.LoggerFactory;

import org.jetbrains.annotations.NotNull;

import app.ui.shared.j_2;

public final class ProvidersModule {
  @Provides
  @Singleton
  public final Locale provideLocale() {
    j_2 localeDefault = j_2.b;
    LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
    j_2 localeList = j_2.d(adjustedDefault);
    // When c() on the wrapped list is true, the result is null and the method returns null.
    // Otherwise b(0) supplies the first locale.
    Locale locale = localeList.c() ? null : localeList.b(0);
    if (locale != null) {
      return locale;
    }
    return null;
  }

  @Provides
  @Singleton
  @NotNull
  public final Logger provideLogger(@Named("enableLogging") boolean enableLogging) {
    return LoggerFactory.create(enableLogging);
  }
}
