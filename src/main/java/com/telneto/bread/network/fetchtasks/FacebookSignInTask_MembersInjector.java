/*
 * Fills the social service field of a FacebookSignInTask in Dagger's MembersInjector style. The
 * provider is stored at construction and read on each injectMembers call, so the field stays unset
 * until injection runs.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SocialService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookSignInTask_MembersInjector implements MembersInjector<FacebookSignInTask> {
  private final Provider<SocialService> socialServiceProvider;

  public FacebookSignInTask_MembersInjector(Provider<SocialService> socialServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
  }

  public static MembersInjector<FacebookSignInTask> create(
      Provider<SocialService> socialServiceProvider) {
    return new FacebookSignInTask_MembersInjector(socialServiceProvider);
  }

  public static void injectSocialService(FacebookSignInTask instance, SocialService socialService) {
    // This is a direct field write, so the field must not be private.
    instance.socialService = socialService;
  }

  @Override
  public void injectMembers(FacebookSignInTask instance) {
    injectSocialService(instance, socialServiceProvider.get());
  }
}
