/*
 * Fills two fields of an already built DeleteCampusCardTask, the CampusCardService and an
 * AuthManager. injectMembers reads each once from its own provider and writes it through its own
 * static setter. Either setter can also be called alone with a value already at hand.
 */
package com.telneto.bread.network.fetchtasks;

import app.auth2.AuthManager;

import com.telneto.bread.network.services.CampusCardService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DeleteCampusCardTask_MembersInjector implements  MembersInjector<DeleteCampusCardTask> {
  private final LazyProvider<CampusCardService> campusCardServiceProvider;

  private final LazyProvider<AuthManager> telnetoAccountManagerProvider;

  public DeleteCampusCardTask_MembersInjector(
      LazyProvider<CampusCardService> campusCardServiceProvider,
      LazyProvider<AuthManager> telnetoAccountManagerProvider) {
    this.campusCardServiceProvider = campusCardServiceProvider;
    this.telnetoAccountManagerProvider = telnetoAccountManagerProvider;
  }

  public static MembersInjector<DeleteCampusCardTask> create(
      LazyProvider<CampusCardService> campusCardServiceProvider,
      LazyProvider<AuthManager> telnetoAccountManagerProvider) {
    return new DeleteCampusCardTask_MembersInjector(campusCardServiceProvider, telnetoAccountManagerProvider);
  }

  @Override
  public void injectMembers(DeleteCampusCardTask instance) {
    // The campus card service is set before the account manager. If the second get() throws, the
    // task keeps the new service but its old account manager field.
    injectCampusCardService(instance, campusCardServiceProvider.get());
    injectTelnetoAccountManager(instance, telnetoAccountManagerProvider.get());
  }

  public static void injectCampusCardService(DeleteCampusCardTask instance,
      CampusCardService campusCardService) {
    instance.campusCardService = campusCardService;
  }

  /**
   * The field and the method keep the name telnetoAccountManager while the type is AuthManager;
   * renaming the task's field means renaming this setter too.
   */
  public static void injectTelnetoAccountManager(DeleteCampusCardTask instance,
      AuthManager telnetoAccountManager) {
    instance.telnetoAccountManager = telnetoAccountManager;
  }
}
