/*
 * Implements Dagger's MembersInjector for RewardsTransactionFetchTask with one Provider per
 * injected field. injectMembers asks each provider for a value and hands it to a static setter
 * that writes the matching public field. The static setters need no injector instance, which is
 * how the task's constructor fills its own fields without create or injectMembers.
 */
package com.telneto.bread.fetchtasks;

import analytics2.RewardsAnalytics;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.DiscountService;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.telneto.bread.features.cart.CartRepository;

import com.telneto.bread.common.utils.StringUtils;

import com.telneto.bread.network.utils.TimeProvider;

import com.telneto.bread.order.CartModel;

public final class RewardsTransactionFetchTask_MembersInjector implements MembersInjector<RewardsTransactionFetchTask> {
  /**
   * Each provider is asked for a value once per injectMembers call; whether that value is new or
   * shared depends on the provider.
   */
  private final Provider<CartModel> cartModelProvider;

  private final Provider<CartRepository> cartManagerProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<DiscountService> discountServiceProvider;

  private final Provider<StringUtils> stringUtilsProvider;

  /**
   * Named timeProvider although it holds a Provider, not the TimeProvider itself; get() yields the
   * TimeProvider that is injected.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<RewardsAnalytics> rewardsAnalyticsProvider;

  public RewardsTransactionFetchTask_MembersInjector(Provider<CartModel> cartModelProvider,
      Provider<CartRepository> cartManagerProvider, Provider<CartService> cartServiceProvider,
      Provider<DiscountService> discountServiceProvider, Provider<StringUtils> stringUtilsProvider,
      Provider<TimeProvider> timeProvider, Provider<RewardsAnalytics> rewardsAnalyticsProvider) {
    this.cartModelProvider = cartModelProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.discountServiceProvider = discountServiceProvider;
    this.stringUtilsProvider = stringUtilsProvider;
    this.timeProvider = timeProvider;
    this.rewardsAnalyticsProvider = rewardsAnalyticsProvider;
  }

  /**
   * Static factory that only passes the seven providers on to the constructor, in the same order.
   */
  public static MembersInjector<RewardsTransactionFetchTask> create(
      Provider<CartModel> cartModelProvider, Provider<CartRepository> cartManagerProvider,
      Provider<CartService> cartServiceProvider, Provider<DiscountService> discountServiceProvider,
      Provider<StringUtils> stringUtilsProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<RewardsAnalytics> rewardsAnalyticsProvider) {
    return new RewardsTransactionFetchTask_MembersInjector(cartModelProvider, cartManagerProvider, cartServiceProvider, discountServiceProvider, stringUtilsProvider, timeProviderProvider, rewardsAnalyticsProvider);
  }

  @Override
  public void injectMembers(RewardsTransactionFetchTask instance) {
    // Each setter writes a different field, so only side effects of the providers' get() calls
    // could depend on this order.
    injectCartModel(instance, cartModelProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectCartService(instance, cartServiceProvider.get());
    injectDiscountService(instance, discountServiceProvider.get());
    injectStringUtils(instance, stringUtilsProvider.get());
    injectTimeProvider(instance, timeProvider.get());
    injectRewardsAnalytics(instance, rewardsAnalyticsProvider.get());
  }

  /**
   * Each setter writes a public field directly, which is why the task's injected fields cannot be
   * private.
   */
  public static void injectCartModel(RewardsTransactionFetchTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }

  public static void injectCartManager(RewardsTransactionFetchTask instance, CartRepository cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectCartService(RewardsTransactionFetchTask instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectDiscountService(RewardsTransactionFetchTask instance,
      DiscountService discountService) {
    instance.discountService = discountService;
  }

  public static void injectStringUtils(RewardsTransactionFetchTask instance,
      StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  public static void injectTimeProvider(RewardsTransactionFetchTask instance,
      TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectRewardsAnalytics(RewardsTransactionFetchTask instance,
      RewardsAnalytics rewardsAnalytics) {
    instance.rewardsAnalytics = rewardsAnalytics;
  }
}
