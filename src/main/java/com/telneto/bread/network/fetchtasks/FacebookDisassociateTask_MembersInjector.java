/*
 * Hands a FacebookDisassociateTask its social service under Dagger's MembersInjector contract. The
 * injector holds only a provider. injectMembers asks it for a service and writes the field through
 * the static helper, which other code may also call with a service it already has.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SocialService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookDisassociateTask_MembersInjector implements MembersInjector<FacebookDisassociateTask> {
  private final Provider<SocialService> socialServiceProvider;

  public FacebookDisassociateTask_MembersInjector(Provider<SocialService> socialServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
  }

  public static MembersInjector<FacebookDisassociateTask> create(
      Provider<SocialService> socialServiceProvider) {
    return new FacebookDisassociateTask_MembersInjector(socialServiceProvider);
  }

  public static void injectSocialService(FacebookDisassociateTask instance,
      SocialService socialService) {
    instance.socialService = socialService;
  }

  @Override
  public void injectMembers(FacebookDisassociateTask instance) {
    // Repeat calls overwrite the field each time.
    injectSocialService(instance, socialServiceProvider.get());
  }
}
