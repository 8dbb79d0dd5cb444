/*
 * Builds a new CartSummaryViewModel on each get call by asking every stored provider for its
 * dependency and writing each result into a field of the view model. The constructor only stores
 * the thirteen providers, so nothing is resolved until get runs, and a null provider fails only
 * then. Whether two view models share a dependency depends on what each provider returns. Every
 * result is cast to its field's type, so a provider that yields some other type throws
 * ClassCastException during get.
 */
package com.telneto.bread.features.cartsummary;

import account.AccountApi;

import analytics2.MultiProviderFactory;
import analytics2.RewardsAnalytics;
import analytics2.ServiceProviderFactory;

import app.auth2.AuthManager;

import app.availability.AvailabilityChecker2;
import app.availability.QuantityLimitCalculator;

import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.DateFormatter_Factory;
import com.telneto.bread.common.utils.CartItemFormatter;
import com.telneto.bread.egiftcard.GiftCardPurchase;
import com.telneto.bread.features.profile.respositories.RepositoryProvider;
import com.telneto.bread.network.utils.CartResetCheck;
import com.telneto.bread.network.utils.CartResetCheck_Factory;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderScheduleRepository;
import com.telneto.bread.subscriptions.SubscriptionDependencyFactory;

import inject.LazyProvider;
import inject.Provider2;

import factories.AvailabilityCheckerFactory;

import injection.ItemRulesFactory;

public final class CartSummaryProvider implements Provider2 {
    /**
     * These providers are stored, not resolved; each one is read once per get call.
     */
    public final LazyProvider orderCartManagerProvider;
    public final LazyProvider cafeSelectionManagerProvider;
    public final SubscriptionDependencyFactory accountApiProvider;
    public final LazyProvider authManagerProvider;
    public final ServiceProviderFactory rewardsAnalyticsProvider;
    public final ItemRulesFactory itemRulesFactory;
    public final CartResetCheck_Factory cartResetCheckProvider;
    public final MultiProviderFactory cartItemFormatterProvider;
    public final AvailabilityCheckerFactory availabilityCheckerProvider;
    public final LazyProvider eGiftCardProvider;
    public final DateFormatter_Factory dateFormatterProvider;
    public final LazyProvider orderScheduleRepositoryProvider;
    public final RepositoryProvider quantityLimitCalculatorProvider;

    public CartSummaryProvider(LazyProvider orderCartManagerProvider, LazyProvider cafeSelectionManagerProvider, SubscriptionDependencyFactory accountApiProvider, LazyProvider authManagerProvider, ServiceProviderFactory rewardsAnalyticsProvider, ItemRulesFactory itemRulesFactory, CartResetCheck_Factory cartResetCheckProvider, MultiProviderFactory cartItemFormatterProvider, AvailabilityCheckerFactory availabilityCheckerProvider, LazyProvider eGiftCardProvider, DateFormatter_Factory dateFormatterProvider, LazyProvider orderScheduleRepositoryProvider, RepositoryProvider quantityLimitCalculatorProvider) {
        this.orderCartManagerProvider = orderCartManagerProvider;
        this.cafeSelectionManagerProvider = cafeSelectionManagerProvider;
        this.accountApiProvider = accountApiProvider;
        this.authManagerProvider = authManagerProvider;
        this.rewardsAnalyticsProvider = rewardsAnalyticsProvider;
        this.itemRulesFactory = itemRulesFactory;
        this.cartResetCheckProvider = cartResetCheckProvider;
        this.cartItemFormatterProvider = cartItemFormatterProvider;
        this.availabilityCheckerProvider = availabilityCheckerProvider;
        this.eGiftCardProvider = eGiftCardProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.orderScheduleRepositoryProvider = orderScheduleRepositoryProvider;
        this.quantityLimitCalculatorProvider = quantityLimitCalculatorProvider;
    }

    @Override
    public final Object get() {
        // The view model is built empty and then filled field by field. It is handed out only
        // after the last assignment, so no caller sees it half set.
        CartSummaryViewModel cartSummaryViewModel = new CartSummaryViewModel();
        cartSummaryViewModel.cartModel = (OrderCartManager) this.orderCartManagerProvider.get();
        cartSummaryViewModel.currentCafeModel = (CafeSelectionManager) this.cafeSelectionManagerProvider.get();
        // The fields here are matched by type, not by name: the AccountApi goes into
        // analyticsTracker, and the next two lines store the AuthManager in cartDataSource and the
        // RewardsAnalytics in cartSummaryRouter. Go by the types when changing these.
        cartSummaryViewModel.analyticsTracker = (AccountApi) this.accountApiProvider.get();
        cartSummaryViewModel.cartDataSource = (AuthManager) this.authManagerProvider.get();
        cartSummaryViewModel.cartSummaryRouter = (RewardsAnalytics) this.rewardsAnalyticsProvider.get();
        // Item rules come from the static provideItemRules, called with the factory's module, so
        // this is the one dependency not taken through a provider's get.
        cartSummaryViewModel.itemRulesProvider = ItemRulesFactory.provideItemRules(this.itemRulesFactory.module);
        cartSummaryViewModel.cartResetCheck = (CartResetCheck) this.cartResetCheckProvider.get();
        cartSummaryViewModel.commonUtils = (CartItemFormatter) this.cartItemFormatterProvider.get();
        cartSummaryViewModel.availabilityResolver = (AvailabilityChecker2) this.availabilityCheckerProvider.get();
        cartSummaryViewModel.giftCardModel = (GiftCardPurchase) this.eGiftCardProvider.get();
        cartSummaryViewModel.dateFormatter = (DateFormatter) this.dateFormatterProvider.get();
        cartSummaryViewModel.schedulesAndQuantityRulesModel = (OrderScheduleRepository) this.orderScheduleRepositoryProvider.get();
        cartSummaryViewModel.quantityRulesHelper = (QuantityLimitCalculator) this.quantityLimitCalculatorProvider.get();
        // Returned as Object to satisfy Provider2, so a caller must cast it to
        // CartSummaryViewModel to reach its fields.
        return cartSummaryViewModel;
    }
}
