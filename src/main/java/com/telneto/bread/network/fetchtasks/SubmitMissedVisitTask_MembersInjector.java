/*
 * Sets SubmitMissedVisitTask.loyaltyService from a LoyaltyService provider; create is only a
 * factory over the public constructor, and injectMembers delegates the write to the static
 * injectLoyaltyService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.LoyaltyService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SubmitMissedVisitTask_MembersInjector implements MembersInjector<SubmitMissedVisitTask> {
  private final LazyProvider loyaltyServiceProvider;

  public SubmitMissedVisitTask_MembersInjector(
      LazyProvider loyaltyServiceProvider) {
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  public static MembersInjector<SubmitMissedVisitTask> create(
      LazyProvider loyaltyServiceProvider) {
    return new SubmitMissedVisitTask_MembersInjector(loyaltyServiceProvider);
  }

  @Override
  public void injectMembers(SubmitMissedVisitTask instance) {
    injectLoyaltyService(instance, (LoyaltyService) loyaltyServiceProvider.get());
  }

  /**
   * Can be called on its own with any LoyaltyService, bypassing the provider and its cast.
   */
  public static void injectLoyaltyService(SubmitMissedVisitTask instance,
      LoyaltyService loyaltyService) {
    instance.loyaltyService = loyaltyService;
  }
}
