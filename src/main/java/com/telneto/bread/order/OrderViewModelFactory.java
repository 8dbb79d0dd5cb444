/*
 * Builds a new object of one of four kinds on each get(): PricingRulesLoader, CartOfferPricing,
 * SubscriptionRepository2 or SubscriptionCafeResolver. The kind is fixed by which constructor was
 * used. The constructors differ only in parameter order and static provider types; each stores its
 * seven providers in the same fields and records the choice in variant. get() reads the providers
 * and casts each result, and in some branches the provider itself, to the type that branch
 * expects. Field names do not describe their contents: serviceProvider supplies MenuService in
 * variant 0 but GlobalConfigModel in variant 1.
 */
package com.telneto.bread.order;

import app.auth2.AuthManager;

import com.telneto.bread.cafe.usecase.FindCafeUseCase;
import com.telneto.bread.cafe.usecase.FindNearestCafeUseCase;
import com.telneto.bread.features.profile.respositories.ProfileRepositoryProvider;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.services.AccountService;
import com.telneto.bread.network.services.CalculatePriceService;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.services.SubscriptionService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.model.CartOfferPricing;
import com.telneto.bread.order.model.PotentialPriceCalculator;
import com.telneto.bread.order.usecase.PastOrdersUseCase;
import com.telneto.bread.repositories.RewardsRepository;
import com.telneto.bread.subscriptions.SubscriptionManager;
import com.telneto.bread.subscriptions.SubscriptionRepository2;
import com.telneto.bread.subscriptions.usecase.SubscriptionCafeResolver;

import dagger.Lazy;

import app.account.DependencyProvider;
import providers.LazyFactory;
import inject.LazyProvider;
import inject.Provider2;

import app.injection.CommonProvider;
import app.injection.RepositoryProvider;
import app.injection.SwitchingProvider;

public final class OrderViewModelFactory implements Provider2 {

  /**
   * Set to a value from 0 to 3 by the constructor and final, so it always selects the same branch
   * of get().
   */
  public final int variant;

  /**
   * The role of each of these slots depends on variant; the casts in get() assume the types that
   * the matching constructor accepted.
   */
  public final LazyProvider serviceProvider;
  public final LazyProvider modelProvider;
  public final Provider2 cartProvider;
  public final LazyProvider sessionProvider;
  public final LazyProvider repositoryProvider;
  public final LazyProvider configProvider;
  public final LazyProvider accountProvider;

  /**
   * Overloads are chosen by argument types. Swapping two providers of the same static type still
   * compiles, but the casts in get() then throw ClassCastException.
   */
  public OrderViewModelFactory(LazyProvider serviceProvider,
      LazyProvider modelProvider,
      DependencyProvider cartProvider, LazyProvider sessionProvider,
      CommonProvider repositoryProvider, RepositoryProvider configProvider,
      LazyProvider accountProvider) {
    // Variant 1 builds CartOfferPricing. get() casts repositoryProvider to CommonProvider and
    // configProvider to RepositoryProvider.
    this.variant = 1;
    this.serviceProvider = serviceProvider;
    this.modelProvider = modelProvider;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.accountProvider = accountProvider;
  }

  public OrderViewModelFactory(LazyProvider serviceProvider,
      LazyProvider modelProvider,
      LazyProvider sessionProvider, LazyProvider accountProvider,
      LazyProvider repositoryProvider, LazyProvider configProvider,
      DependencyProvider cartProvider) {
    // Variant 0 builds PricingRulesLoader. Here cartProvider supplies the SubscriptionManager.
    this.variant = 0;
    this.serviceProvider = serviceProvider;
    this.modelProvider = modelProvider;
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.cartProvider = cartProvider;
  }

  public OrderViewModelFactory(LazyProvider serviceProvider,
      LazyProvider modelProvider,
      RepositoryProvider cartProvider, LazyProvider sessionProvider,
      LazyProvider accountProvider, LazyProvider repositoryProvider,
      LazyProvider configProvider) {
    // Variant 2 builds SubscriptionRepository2. get() casts cartProvider to
    // RepositoryProvider.
    this.variant = 2;
    this.serviceProvider = serviceProvider;
    this.modelProvider = modelProvider;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  public OrderViewModelFactory(DependencyProvider cartProvider,
      RepositoryProvider sessionProvider, LazyProvider serviceProvider,
      SwitchingProvider accountProvider, DependencyProvider repositoryProvider,
      ProfileRepositoryProvider configProvider, LazyProvider modelProvider) {
    // Variant 3 builds SubscriptionCafeResolver; five of its providers arrive under narrower
    // types, and get() casts them back to those types.
    this.variant = 3;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public final Object get() {
    switch (variant) {
      case 0:
        // accountProvider supplies the DynamicPricing and repositoryProvider the
        // RewardsRepository, matching the PricingRulesLoader parameter order.
        return new PricingRulesLoader((MenuService) serviceProvider.get(),
            (OrderCartManager) modelProvider.get(), (AuthManager) sessionProvider.get(),
            (DynamicPricing) accountProvider.get(), (RewardsRepository) repositoryProvider.get(),
            (GlobalConfigModel) configProvider.get(),
            (SubscriptionManager) ((DependencyProvider) cartProvider).get());
      case 1: {
        // CartOfferPricing is filled field by field after its no-argument constructor;
        // configProvider supplies the PotentialPriceCalculator stored as rewardHelper.
        CartOfferPricing pricingModel = new CartOfferPricing();
        pricingModel.globalConfigModel = (GlobalConfigModel) serviceProvider.get();
        pricingModel.cartModel = (OrderCartManager) modelProvider.get();
        pricingModel.subscriptionsModel = (SubscriptionManager) ((DependencyProvider) cartProvider).get();
        pricingModel.analyticsHelper = (AuthManager) sessionProvider.get();
        // context is the only value not taken from a provider's get(); it comes from a static call
        // on the CommonProvider's component.
        pricingModel.context = CommonProvider.provideContext(((CommonProvider) repositoryProvider).component);
        pricingModel.rewardHelper =
            (PotentialPriceCalculator) ((RepositoryProvider) configProvider).get();
        pricingModel.cartService = (CartService) accountProvider.get();
        return pricingModel;
      }
      case 2: {
        // Same field-by-field setup: serviceProvider gives the AuthManager, cartProvider (cast to
        // RepositoryProvider) the CafeRepository, and configProvider the AccountService.
        SubscriptionRepository2 purchaseManager = new SubscriptionRepository2();
        purchaseManager.telnetoAccountManager = (AuthManager) serviceProvider.get();
        purchaseManager.globalConfigModel = (GlobalConfigModel) modelProvider.get();
        purchaseManager.cartRepository = (CafeRepository) ((RepositoryProvider) cartProvider).get();
        purchaseManager.programRepository = (CafeNetworkRepository) sessionProvider.get();
        purchaseManager.calculatePriceService = (CalculatePriceService) accountProvider.get();
        purchaseManager.subscriptionService = (SubscriptionService) repositoryProvider.get();
        purchaseManager.accountService = (AccountService) configProvider.get();
        return purchaseManager;
      }
      // Only variant 3 reaches this branch, since no constructor sets any other value.
      default: {
        // The first dependency is passed as a dagger Lazy over cartProvider instead of a resolved
        // instance; every other argument is resolved here.
        Lazy lazy = LazyFactory.create((DependencyProvider) cartProvider);
        return new SubscriptionCafeResolver(lazy,
            (CafeRepository) ((RepositoryProvider) sessionProvider).get(),
            (AuthManager) serviceProvider.get(),
            (FindNearestCafeUseCase) ((SwitchingProvider) accountProvider).get(),
            (FindCafeUseCase) ((DependencyProvider) repositoryProvider).get(),
            (PastOrdersUseCase) ((ProfileRepositoryProvider) configProvider).get(),
            (OrderCartManager) modelProvider.get());
      }
    }
  }
}
