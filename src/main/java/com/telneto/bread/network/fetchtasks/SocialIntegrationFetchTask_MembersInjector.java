/*
 * Sets the social service field on a SocialIntegrationFetchTask in Dagger's MembersInjector form.
 * The provider is held from construction and read on each injectMembers call, and the value is
 * written through the static injectSocialService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SocialService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialIntegrationFetchTask_MembersInjector implements MembersInjector<SocialIntegrationFetchTask> {
  private final Provider<SocialService> socialServiceProvider;

  public SocialIntegrationFetchTask_MembersInjector(Provider<SocialService> socialServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
  }

  public static MembersInjector<SocialIntegrationFetchTask> create(
      Provider<SocialService> socialServiceProvider) {
    return new SocialIntegrationFetchTask_MembersInjector(socialServiceProvider);
  }

  public static void injectSocialService(SocialIntegrationFetchTask instance,
      SocialService socialService) {
    // There is no null check, so whatever the caller passes is stored as given.
    instance.socialService = socialService;
  }

  @Override
  public void injectMembers(SocialIntegrationFetchTask instance) {
    injectSocialService(instance, socialServiceProvider.get());
  }
}
