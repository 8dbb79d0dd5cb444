/*
 * Injects a SynchronizedSignInTask with a LoginService and a GlobalConfigModel from two separate
 * providers, in the same shape as the SignInTask injector; injectMembers reads each provider once,
 * casts the result, and hands it to the matching static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.LoginService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SynchronizedSignInTask_MembersInjector implements MembersInjector<SynchronizedSignInTask> {
  /**
   * Both constructor parameters share the raw LazyProvider type, so passing them in the wrong
   * order still compiles and would only surface at injection time as a ClassCastException.
   */
  private final LazyProvider loginServiceProvider;

  private final LazyProvider globalConfigModelProvider;

  public SynchronizedSignInTask_MembersInjector(LazyProvider loginServiceProvider,
      LazyProvider globalConfigModelProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.globalConfigModelProvider = globalConfigModelProvider;
  }

  public static MembersInjector<SynchronizedSignInTask> create(
      LazyProvider loginServiceProvider,
      LazyProvider globalConfigModelProvider) {
    return new SynchronizedSignInTask_MembersInjector(loginServiceProvider,
        globalConfigModelProvider);
  }

  @Override
  public void injectMembers(SynchronizedSignInTask instance) {
    injectLoginService(instance, (LoginService) loginServiceProvider.get());
    injectGlobalConfigModel(instance, (GlobalConfigModel) globalConfigModelProvider.get());
  }

  public static void injectLoginService(SynchronizedSignInTask instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectGlobalConfigModel(SynchronizedSignInTask instance,
      GlobalConfigModel globalConfigModel) {
    instance.globalConfigModel = globalConfigModel;
  }
}
