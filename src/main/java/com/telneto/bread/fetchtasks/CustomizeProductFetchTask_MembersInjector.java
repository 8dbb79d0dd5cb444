/*
 * Sets the menu repository and cart manager fields of a CustomizeProductFetchTask. injectMembers
 * fetches each value from its own LazyProvider, casts it and assigns it, menu repository first.
 * The static injectMenuModel and injectCartModel assign given values directly; the task's
 * constructors call these.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class CustomizeProductFetchTask_MembersInjector implements MembersInjector<CustomizeProductFetchTask> {
  private final LazyProvider menuModelProvider;

  private final LazyProvider cartModelProvider;

  /**
   * The providers are untyped, so passing them in the wrong order only shows up later as a cast
   * failure in injectMembers.
   */
  public CustomizeProductFetchTask_MembersInjector(LazyProvider menuModelProvider,
      LazyProvider cartModelProvider) {
    this.menuModelProvider = menuModelProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<CustomizeProductFetchTask> create(
      LazyProvider menuModelProvider, LazyProvider cartModelProvider) {
    return new CustomizeProductFetchTask_MembersInjector(menuModelProvider, cartModelProvider);
  }

  @Override
  public void injectMembers(CustomizeProductFetchTask instance) {
    // If the first cast fails, the exception stops injection and neither field is set.
    injectMenuModel(instance, (OrderMenuRepository) menuModelProvider.get());
    injectCartModel(instance, (OrderCartManager) cartModelProvider.get());
  }

  public static void injectMenuModel(CustomizeProductFetchTask instance,
      OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }

  public static void injectCartModel(CustomizeProductFetchTask instance,
      OrderCartManager cartModel) {
    instance.cartModel = cartModel;
  }
}
