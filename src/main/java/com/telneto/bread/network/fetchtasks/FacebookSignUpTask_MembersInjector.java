/*
 * Sets the social service on a FacebookSignUpTask under Dagger's MembersInjector contract. The
 * static injectSocialService does the only field write, and injectMembers feeds it from the
 * provider held since construction.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SocialService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookSignUpTask_MembersInjector implements MembersInjector<FacebookSignUpTask> {
  private final Provider<SocialService> socialServiceProvider;

  public FacebookSignUpTask_MembersInjector(Provider<SocialService> socialServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
  }

  public static MembersInjector<FacebookSignUpTask> create(
      Provider<SocialService> socialServiceProvider) {
    return new FacebookSignUpTask_MembersInjector(socialServiceProvider);
  }

  public static void injectSocialService(FacebookSignUpTask instance, SocialService socialService) {
    instance.socialService = socialService;
  }

  @Override
  public void injectMembers(FacebookSignUpTask instance) {
    // Each call fetches from the provider again and replaces any service already set.
    injectSocialService(instance, socialServiceProvider.get());
  }
}
