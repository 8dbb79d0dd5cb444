/*
 * Fills the two dependencies of a SignInTask, a LoginService and a GlobalConfigModel, each from
 * its own provider given to create or the constructor; injectMembers reads both providers and
 * writes each value through its static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.LoginService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SignInTask_MembersInjector implements MembersInjector<SignInTask> {
  private final LazyProvider loginServiceProvider;

  private final LazyProvider globalConfigModelProvider;

  public SignInTask_MembersInjector(LazyProvider loginServiceProvider,
      LazyProvider globalConfigModelProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.globalConfigModelProvider = globalConfigModelProvider;
  }

  public static MembersInjector<SignInTask> create(LazyProvider loginServiceProvider,
      LazyProvider globalConfigModelProvider) {
    return new SignInTask_MembersInjector(loginServiceProvider, globalConfigModelProvider);
  }

  @Override
  public void injectMembers(SignInTask instance) {
    // loginService is set before globalConfigModel, so if the second provider or its cast throws,
    // the task is left with its login service set and its config model not.
    injectLoginService(instance, (LoginService) loginServiceProvider.get());
    injectGlobalConfigModel(instance, (GlobalConfigModel) globalConfigModelProvider.get());
  }

  public static void injectLoginService(SignInTask instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectGlobalConfigModel(SignInTask instance,
      GlobalConfigModel globalConfigModel) {
    instance.globalConfigModel = globalConfigModel;
  }
}
