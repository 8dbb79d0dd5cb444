/*
 * Wires a CrashlyticsHelper, a DiscountService and a TimeProvider into a MissedVisitsFetchTask,
 * each from its own LazyProvider captured at construction. injectMembers resolves them in that
 * order with one get() each and hands each value to its static setter. The setters are independent
 * field writes, so a caller can replace only the TimeProvider, for instance.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.DiscountService;
import com.telneto.bread.network.utils.CrashlyticsHelper;
import com.telneto.bread.network.utils.TimeProvider;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class MissedVisitsFetchTask_MembersInjector implements MembersInjector<MissedVisitsFetchTask> {
  private final LazyProvider<CrashlyticsHelper> crashlyticsHelperProvider;

  private final LazyProvider<DiscountService> discountServiceProvider;

  /**
   * This field holds the LazyProvider, even though it shares the TimeProvider's name, so
   * timeProvider.get() below is the provider call that yields a TimeProvider.
   */
  private final LazyProvider<TimeProvider> timeProvider;

  public MissedVisitsFetchTask_MembersInjector(
      LazyProvider<CrashlyticsHelper> crashlyticsHelperProvider,
      LazyProvider<DiscountService> discountServiceProvider,
      LazyProvider<TimeProvider> timeProvider) {
    this.crashlyticsHelperProvider = crashlyticsHelperProvider;
    this.discountServiceProvider = discountServiceProvider;
    this.timeProvider = timeProvider;
  }

  public static MembersInjector<MissedVisitsFetchTask> create(
      LazyProvider<CrashlyticsHelper> crashlyticsHelperProvider,
      LazyProvider<DiscountService> discountServiceProvider,
      LazyProvider<TimeProvider> timeProvider) {
    return new MissedVisitsFetchTask_MembersInjector(crashlyticsHelperProvider, discountServiceProvider, timeProvider);
  }

  @Override
  public void injectMembers(MissedVisitsFetchTask instance) {
    // A throwing get() stops the sequence partway. For example, if the discount provider throws,
    // the task keeps the new crashlytics helper but its old discount service and time provider.
    injectCrashlyticsHelper(instance, crashlyticsHelperProvider.get());
    injectDiscountService(instance, discountServiceProvider.get());
    injectTimeProvider(instance, timeProvider.get());
  }

  public static void injectCrashlyticsHelper(MissedVisitsFetchTask instance,
      CrashlyticsHelper crashlyticsHelper) {
    instance.crashlyticsHelper = crashlyticsHelper;
  }

  public static void injectDiscountService(MissedVisitsFetchTask instance,
      DiscountService discountService) {
    instance.discountService = discountService;
  }

  public static void injectTimeProvider(MissedVisitsFetchTask instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
