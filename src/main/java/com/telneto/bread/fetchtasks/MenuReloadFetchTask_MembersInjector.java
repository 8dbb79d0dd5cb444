/*
 * Fills the three injected fields of a MenuReloadFetchTask from lazy providers held by one
 * injector instance. A caller builds the injector through create or the constructor and then calls
 * injectMembers on each task. Each call asks every provider for a value at that moment, in the
 * fixed order menu repository, cafe selection, cart. The static setters let code that already
 * holds a dependency assign one field without an injector. The type parameter T only mirrors the
 * task's own parameter and plays no part in the assignments.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class MenuReloadFetchTask_MembersInjector<T> implements MembersInjector<MenuReloadFetchTask<T>> {
  private final LazyProvider<OrderMenuRepository> menuModelProvider;

  private final LazyProvider<CafeSelectionManager> currentCafeModelProvider;

  private final LazyProvider<OrderCartManager> cartModelProvider;

  public MenuReloadFetchTask_MembersInjector(LazyProvider<OrderMenuRepository> menuModelProvider,
      LazyProvider<CafeSelectionManager> currentCafeModelProvider,
      LazyProvider<OrderCartManager> cartModelProvider) {
    this.menuModelProvider = menuModelProvider;
    this.currentCafeModelProvider = currentCafeModelProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static <T> MembersInjector<MenuReloadFetchTask<T>> create(
      LazyProvider<OrderMenuRepository> menuModelProvider,
      LazyProvider<CafeSelectionManager> currentCafeModelProvider,
      LazyProvider<OrderCartManager> cartModelProvider) {
    return new MenuReloadFetchTask_MembersInjector<T>(menuModelProvider, currentCafeModelProvider, cartModelProvider);
  }

  @Override
  public void injectMembers(MenuReloadFetchTask<T> instance) {
    // Values are fetched per call, so whether two tasks end up sharing one repository, cafe
    // manager or cart depends on what each provider returns, not on this class.
    injectMenuModel(instance, menuModelProvider.get());
    injectCurrentCafeModel(instance, currentCafeModelProvider.get());
    injectCartModel(instance, cartModelProvider.get());
  }

  public static <T> void injectMenuModel(MenuReloadFetchTask<T> instance,
      OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }

  public static <T> void injectCurrentCafeModel(MenuReloadFetchTask<T> instance,
      CafeSelectionManager currentCafeModel) {
    instance.currentCafeModel = currentCafeModel;
  }

  public static <T> void injectCartModel(MenuReloadFetchTask<T> instance,
      OrderCartManager cartModel) {
    instance.cartModel = cartModel;
  }
}
