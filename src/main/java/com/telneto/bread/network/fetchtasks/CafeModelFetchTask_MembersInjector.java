/*
 * Sets the CafesModel field of a CafeModelFetchTask in Dagger's MembersInjector form.
 * CafeModelFetchTask's own constructor calls the static injectCafesModel directly, bypassing the
 * provider path.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.models.CafesModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CafeModelFetchTask_MembersInjector implements MembersInjector<CafeModelFetchTask> {
  private final Provider<CafesModel> cafesModelProvider;

  public CafeModelFetchTask_MembersInjector(Provider<CafesModel> cafesModelProvider) {
    this.cafesModelProvider = cafesModelProvider;
  }

  public static MembersInjector<CafeModelFetchTask> create(
      Provider<CafesModel> cafesModelProvider) {
    return new CafeModelFetchTask_MembersInjector(cafesModelProvider);
  }

  /**
   * There is no null check, and call dereferences this field at once, so a null model fails there.
   */
  public static void injectCafesModel(CafeModelFetchTask instance, CafesModel cafesModel) {
    instance.cafesModel = cafesModel;
  }

  @Override
  public void injectMembers(CafeModelFetchTask instance) {
    injectCafesModel(instance, cafesModelProvider.get());
  }
}
