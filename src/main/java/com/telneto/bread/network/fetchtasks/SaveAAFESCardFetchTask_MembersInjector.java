/*
 * Fills SaveAAFESCardFetchTask.campusCardService: create wraps the provider in a new injector, and
 * each injectMembers call reads the provider and assigns the value through
 * injectCampusCardService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CampusCardService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SaveAAFESCardFetchTask_MembersInjector implements MembersInjector<SaveAAFESCardFetchTask> {
  private final LazyProvider campusCardServiceProvider;

  public SaveAAFESCardFetchTask_MembersInjector(
      LazyProvider campusCardServiceProvider) {
    this.campusCardServiceProvider = campusCardServiceProvider;
  }

  public static MembersInjector<SaveAAFESCardFetchTask> create(
      LazyProvider campusCardServiceProvider) {
    return new SaveAAFESCardFetchTask_MembersInjector(campusCardServiceProvider);
  }

  @Override
  public void injectMembers(SaveAAFESCardFetchTask instance) {
    injectCampusCardService(instance, (CampusCardService) campusCardServiceProvider.get());
  }

  /**
   * Static, so other code can set the field without a provider; it writes whatever it gets, null
   * included, with no check of its own.
   */
  public static void injectCampusCardService(SaveAAFESCardFetchTask instance,
      CampusCardService campusCardService) {
    instance.campusCardService = campusCardService;
  }
}
