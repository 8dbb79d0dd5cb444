/*
 * Sets the rewardsRepository field of a GetRewardsFetchTask from a LazyProvider of
 * RewardsRepository. That type comes from the repositories package rather than from a network
 * service. Within this class, injectMembers is the only place that calls get().
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.repositories.RewardsRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class GetRewardsFetchTask_MembersInjector implements MembersInjector<GetRewardsFetchTask> {
  private final LazyProvider<RewardsRepository> rewardsRepositoryProvider;

  public GetRewardsFetchTask_MembersInjector(
      LazyProvider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  public static MembersInjector<GetRewardsFetchTask> create(
      LazyProvider<RewardsRepository> rewardsRepositoryProvider) {
    return new GetRewardsFetchTask_MembersInjector(rewardsRepositoryProvider);
  }

  @Override
  public void injectMembers(GetRewardsFetchTask instance) {
    injectRewardsRepository(instance, rewardsRepositoryProvider.get());
  }

  public static void injectRewardsRepository(GetRewardsFetchTask instance,
      RewardsRepository rewardsRepository) {
    // A null instance throws NullPointerException, while a null repository is accepted and stored.
    instance.rewardsRepository = rewardsRepository;
  }
}
