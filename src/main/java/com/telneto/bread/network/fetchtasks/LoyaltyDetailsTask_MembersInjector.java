/*
 * Sets a LoyaltyDetailsTask's loyaltyService field from a stored Provider: create or the
 * constructor keeps the provider, injectMembers asks it for a service, and the static method
 * writes the field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.LoyaltyService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyDetailsTask_MembersInjector implements MembersInjector<LoyaltyDetailsTask> {
  private final Provider<LoyaltyService> loyaltyServiceProvider;

  public LoyaltyDetailsTask_MembersInjector(Provider<LoyaltyService> loyaltyServiceProvider) {
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  public static MembersInjector<LoyaltyDetailsTask> create(
      Provider<LoyaltyService> loyaltyServiceProvider) {
    return new LoyaltyDetailsTask_MembersInjector(loyaltyServiceProvider);
  }

  @Override
  public void injectMembers(LoyaltyDetailsTask instance) {
    injectLoyaltyService(instance, loyaltyServiceProvider.get());
  }

  public static void injectLoyaltyService(LoyaltyDetailsTask instance,
      LoyaltyService loyaltyService) {
    // This is a direct field write, so the field must not be private, and any earlier value is
    // overwritten.
    instance.loyaltyService = loyaltyService;
  }
}
