/*
 * Fills the menu repository, self-service swapper and cart manager fields of a
 * PlacardFromOptSetIdsTask. One injector keeps a lazy provider for each. injectMembers reads all
 * three on every call, in the order repository, swapper, cart, and routes each value through its
 * own static setter. The setters only overwrite a field, so calling one again, or after
 * injectMembers, replaces the earlier value.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.common.utils.SelfServiceSwapper;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class PlacardFromOptSetIdsTask_MembersInjector implements MembersInjector<PlacardFromOptSetIdsTask> {
  /**
   * The m prefix follows the task's mMenuModel field, which is why the matching setter is named
   * injectMMenuModel.
   */
  private final LazyProvider<OrderMenuRepository> mMenuModelProvider;

  /**
   * Provider and setter take the field's name, selfServiceSwapHelper, while the value type is
   * SelfServiceSwapper.
   */
  private final LazyProvider<SelfServiceSwapper> selfServiceSwapHelperProvider;

  private final LazyProvider<OrderCartManager> cartModelProvider;

  public PlacardFromOptSetIdsTask_MembersInjector(
      LazyProvider<OrderMenuRepository> mMenuModelProvider,
      LazyProvider<SelfServiceSwapper> selfServiceSwapHelperProvider,
      LazyProvider<OrderCartManager> cartModelProvider) {
    this.mMenuModelProvider = mMenuModelProvider;
    this.selfServiceSwapHelperProvider = selfServiceSwapHelperProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<PlacardFromOptSetIdsTask> create(
      LazyProvider<OrderMenuRepository> mMenuModelProvider,
      LazyProvider<SelfServiceSwapper> selfServiceSwapHelperProvider,
      LazyProvider<OrderCartManager> cartModelProvider) {
    return new PlacardFromOptSetIdsTask_MembersInjector(mMenuModelProvider, selfServiceSwapHelperProvider, cartModelProvider);
  }

  @Override
  public void injectMembers(PlacardFromOptSetIdsTask instance) {
    injectMMenuModel(instance, mMenuModelProvider.get());
    injectSelfServiceSwapHelper(instance, selfServiceSwapHelperProvider.get());
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectMMenuModel(PlacardFromOptSetIdsTask instance,
      OrderMenuRepository mMenuModel) {
    instance.mMenuModel = mMenuModel;
  }

  public static void injectSelfServiceSwapHelper(PlacardFromOptSetIdsTask instance,
      SelfServiceSwapper selfServiceSwapHelper) {
    instance.selfServiceSwapHelper = selfServiceSwapHelper;
  }

  public static void injectCartModel(PlacardFromOptSetIdsTask instance,
      OrderCartManager cartModel) {
    instance.cartModel = cartModel;
  }
}
