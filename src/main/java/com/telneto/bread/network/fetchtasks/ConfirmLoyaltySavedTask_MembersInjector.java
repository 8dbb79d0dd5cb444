/*
 * Fills the loyaltyService field of a ConfirmLoyaltySavedTask after it has been constructed, using
 * a Provider kept since creation. injectMembers is the entry point, and the static injector does
 * the actual field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.LoyaltyService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmLoyaltySavedTask_MembersInjector implements MembersInjector<ConfirmLoyaltySavedTask> {
  private final Provider<LoyaltyService> loyaltyServiceProvider;

  public ConfirmLoyaltySavedTask_MembersInjector(Provider<LoyaltyService> loyaltyServiceProvider) {
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  public static MembersInjector<ConfirmLoyaltySavedTask> create(
      Provider<LoyaltyService> loyaltyServiceProvider) {
    return new ConfirmLoyaltySavedTask_MembersInjector(loyaltyServiceProvider);
  }

  @Override
  public void injectMembers(ConfirmLoyaltySavedTask instance) {
    // The provider is asked once per injection, so whether tasks share one service depends on how
    // that provider is scoped.
    injectLoyaltyService(instance, loyaltyServiceProvider.get());
  }

  public static void injectLoyaltyService(ConfirmLoyaltySavedTask instance,
      LoyaltyService loyaltyService) {
    instance.loyaltyService = loyaltyService;
  }
}
