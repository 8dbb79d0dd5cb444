/*
 * Injects SaveCampusCardTask.campusCardService the same way the AAFES card injector fills its
 * task, using a CampusCardService provider passed to create or the constructor.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CampusCardService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SaveCampusCardTask_MembersInjector implements MembersInjector<SaveCampusCardTask> {
  private final LazyProvider campusCardServiceProvider;

  public SaveCampusCardTask_MembersInjector(
      LazyProvider campusCardServiceProvider) {
    this.campusCardServiceProvider = campusCardServiceProvider;
  }

  public static MembersInjector<SaveCampusCardTask> create(
      LazyProvider campusCardServiceProvider) {
    return new SaveCampusCardTask_MembersInjector(campusCardServiceProvider);
  }

  @Override
  public void injectMembers(SaveCampusCardTask instance) {
    injectCampusCardService(instance, (CampusCardService) campusCardServiceProvider.get());
  }

  /**
   * The field is written directly, so it must not be private in SaveCampusCardTask; the setter
   * performs no null or type check of its own.
   */
  public static void injectCampusCardService(SaveCampusCardTask instance,
      CampusCardService campusCardService) {
    instance.campusCardService = campusCardService;
  }
}
