/*
 * Supplies the five injected fields of a RecentItemsTransitionTask: availability manager, cafe
 * selection, date formatter, menu repository and cart item resolver. The injector holds one lazy
 * provider per field, and injectMembers reads each of them on every call, in alphabetical field
 * order. The task's own constructor skips the injector instance and calls the static setters
 * directly. It builds the formatter and resolver itself and takes the rest from the app component.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import app.availability.CartAvailabilityManager;
import app.availability.CartItemResolver;

import inject.LazyProvider;

public final class RecentItemsTransitionTask_MembersInjector implements MembersInjector<RecentItemsTransitionTask> {
  /**
   * This provider yields the CartAvailabilityManager that fills the task's
   * cartItemAvailabilityResolver field, which call uses to build each resolved cart item.
   */
  private final LazyProvider<CartAvailabilityManager> cartItemAvailabilityResolverProvider;

  private final LazyProvider<CafeSelectionManager> currentCafeModelProvider;

  private final LazyProvider<DateFormatter> dateFormatterProvider;

  private final LazyProvider<OrderMenuRepository> menuModelProvider;

  /**
   * The name follows the task's menuTransitionHelper field, but the value is a CartItemResolver,
   * which the task uses to resolve past items against menu transitions.
   */
  private final LazyProvider<CartItemResolver> menuTransitionHelperProvider;

  public RecentItemsTransitionTask_MembersInjector(
      LazyProvider<CartAvailabilityManager> cartItemAvailabilityResolverProvider,
      LazyProvider<CafeSelectionManager> currentCafeModelProvider,
      LazyProvider<DateFormatter> dateFormatterProvider,
      LazyProvider<OrderMenuRepository> menuModelProvider,
      LazyProvider<CartItemResolver> menuTransitionHelperProvider) {
    this.cartItemAvailabilityResolverProvider = cartItemAvailabilityResolverProvider;
    this.currentCafeModelProvider = currentCafeModelProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.menuModelProvider = menuModelProvider;
    this.menuTransitionHelperProvider = menuTransitionHelperProvider;
  }

  public static MembersInjector<RecentItemsTransitionTask> create(
      LazyProvider<CartAvailabilityManager> cartItemAvailabilityResolverProvider,
      LazyProvider<CafeSelectionManager> currentCafeModelProvider,
      LazyProvider<DateFormatter> dateFormatterProvider,
      LazyProvider<OrderMenuRepository> menuModelProvider,
      LazyProvider<CartItemResolver> menuTransitionHelperProvider) {
    return new RecentItemsTransitionTask_MembersInjector(cartItemAvailabilityResolverProvider, currentCafeModelProvider, dateFormatterProvider, menuModelProvider, menuTransitionHelperProvider);
  }

  @Override
  public void injectMembers(RecentItemsTransitionTask instance) {
    // Each get() runs at injection time. A provider that creates new objects therefore gives every
    // task its own instance, while one that returns a shared object hands that same instance to
    // all tasks.
    injectCartItemAvailabilityResolver(instance, cartItemAvailabilityResolverProvider.get());
    injectCurrentCafeModel(instance, currentCafeModelProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
    injectMenuModel(instance, menuModelProvider.get());
    injectMenuTransitionHelper(instance, menuTransitionHelperProvider.get());
  }

  public static void injectCartItemAvailabilityResolver(RecentItemsTransitionTask instance,
      CartAvailabilityManager cartItemAvailabilityResolver) {
    instance.cartItemAvailabilityResolver = cartItemAvailabilityResolver;
  }

  public static void injectCurrentCafeModel(RecentItemsTransitionTask instance,
      CafeSelectionManager currentCafeModel) {
    instance.currentCafeModel = currentCafeModel;
  }

  public static void injectDateFormatter(RecentItemsTransitionTask instance,
      DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectMenuModel(RecentItemsTransitionTask instance,
      OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }

  public static void injectMenuTransitionHelper(RecentItemsTransitionTask instance,
      CartItemResolver menuTransitionHelper) {
    instance.menuTransitionHelper = menuTransitionHelper;
  }
}
