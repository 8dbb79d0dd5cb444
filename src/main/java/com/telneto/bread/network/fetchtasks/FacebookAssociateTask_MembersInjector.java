/*
 * Sets the social service field of a FacebookAssociateTask in Dagger's MembersInjector form.
 * create and the constructor only store the provider. Nothing is fetched from it until
 * injectMembers runs, which passes the value through the static injectSocialService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SocialService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookAssociateTask_MembersInjector implements MembersInjector<FacebookAssociateTask> {
  private final Provider<SocialService> socialServiceProvider;

  public FacebookAssociateTask_MembersInjector(Provider<SocialService> socialServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
  }

  public static MembersInjector<FacebookAssociateTask> create(
      Provider<SocialService> socialServiceProvider) {
    return new FacebookAssociateTask_MembersInjector(socialServiceProvider);
  }

  public static void injectSocialService(FacebookAssociateTask instance,
      SocialService socialService) {
    // There is no null check, so a null service is stored as given.
    instance.socialService = socialService;
  }

  @Override
  public void injectMembers(FacebookAssociateTask instance) {
    injectSocialService(instance, socialServiceProvider.get());
  }
}
