/*
 * Dagger members injector that fills the rewardsRepository field of a RewardsFetchTask.
 * injectMembers calls the provider's get once per injection and hands the value to the static
 * setter, which can also be called directly with an instance and repository.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsRepository;

import dagger.MembersInjector;

import inject.InstanceProvider;

public final class RewardsFetchTask_MembersInjector implements MembersInjector<RewardsFetchTask> {
  private final InstanceProvider<RewardsRepository> rewardsRepositoryProvider;

  public RewardsFetchTask_MembersInjector(InstanceProvider<RewardsRepository> rewardsRepositoryProvider) {
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  public static MembersInjector<RewardsFetchTask> create(
      InstanceProvider<RewardsRepository> rewardsRepositoryProvider) {
    return new RewardsFetchTask_MembersInjector(rewardsRepositoryProvider);
  }

  @Override
  public void injectMembers(RewardsFetchTask instance) {
    injectRewardsRepository(instance, rewardsRepositoryProvider.get());
  }

  public static void injectRewardsRepository(RewardsFetchTask instance,
      RewardsRepository rewardsRepository) {
    // Plain field assignment, so the field must be visible to this package.
    instance.rewardsRepository = rewardsRepository;
  }
}
