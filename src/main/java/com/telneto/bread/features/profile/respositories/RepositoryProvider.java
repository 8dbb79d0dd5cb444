/*
 * Provider that builds one of eight objects from two lazy providers, chosen by index: 0
 * UserDetailsRepository, 1 PreferencesRepository, 2 CartRepository, 3 OrderHistoryRepository, 4
 * OrderStatusRepository, 5 p_2, 6 QuantityLimitCalculator, and any other value
 * ChaseEnabledChecker. Every branch reads the same two providers, so the types they must return
 * change with index. A provider paired with the wrong index throws ClassCastException at its cast.
 * Each get() call constructs a new object.
 */
package com.telneto.bread.features.profile.respositories;

import app.account2.AccountSession;

import app.auth2.AuthManager;

import app.availability.QuantityLimitCalculator;

import app.cart.chase.ChaseEnabledChecker;

import com.telneto.bread.network.services.AccountService;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.OrderStatusService;
import com.telneto.bread.network.services.UserDetailsService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.repository.CartRepository;
import com.telneto.bread.order.repository.OrderHistoryRepository;
import com.telneto.bread.repositories.OrderStatusRepository;
import com.stripe.android.core.networking.p_2;

import inject.LazyProvider;
import inject.Provider2;

import java.time.Clock;

import kotlin.coroutines.CoroutineContext;

import logging.Logger;

public final class RepositoryProvider implements Provider2 {
    /**
     * Set once in the constructor; selects the branch of get().
     */
    public final int index;
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;

    public RepositoryProvider(LazyProvider lazyProvider, LazyProvider lazyProvider2, int i) {
        this.index = i;
        this.firstProvider = lazyProvider;
        this.secondProvider = lazyProvider2;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Built with the no-argument constructor, then its two public fields are set
                // directly from the providers.
                UserDetailsRepository instance = new UserDetailsRepository();
                instance.userDetailsService = (UserDetailsService) this.firstProvider.get();
                instance.accountInformationStore = (AccountSession) this.secondProvider.get();
                return instance;
            case 1:
                // PreferencesRepository's constructor already resolves both fields from the
                // DaggerAppComponent; these assignments overwrite them, so the constructor's
                // lookups are replaced rather than kept.
                PreferencesRepository preferencesRepository = new PreferencesRepository();
                preferencesRepository.userDetailsService = (UserDetailsService) this.firstProvider.get();
                preferencesRepository.preferencesSource = (AuthManager) this.secondProvider.get();
                return preferencesRepository;
            case 2:
                // Unlike cases 0, 1 and 3, the dependencies here go through the constructor, first
                // provider first.
                CartService cartService = (CartService) this.firstProvider.get();
                OrderCartManager orderCartManager = (OrderCartManager) this.secondProvider.get();
                return new CartRepository(cartService, orderCartManager);
            case 3:
                OrderHistoryRepository instance2 = new OrderHistoryRepository();
                instance2.telnetoAccountManager = (AuthManager) this.firstProvider.get();
                instance2.accountService = (AccountService) this.secondProvider.get();
                return instance2;
            case 4:
                // The second provider must yield a java.time.Clock, which the repository receives
                // along with the service.
                OrderStatusService apiService = (OrderStatusService) this.firstProvider.get();
                Clock clock = (Clock) this.secondProvider.get();
                return new OrderStatusRepository(apiService, clock);
            case 5:
                Logger logger = (Logger) this.firstProvider.get();
                CoroutineContext ioContext = (CoroutineContext) this.secondProvider.get();
                return new p_2(logger, ioContext);
            case 6:
                OrderCartManager cartManager = (OrderCartManager) this.firstProvider.get();
                GlobalConfigModel globalConfig = (GlobalConfigModel) this.secondProvider.get();
                return new QuantityLimitCalculator(cartManager, globalConfig);
            // Covers index 7 and every other value not matched above, including negatives.
            default:
                GlobalConfigModel globalConfigModel = (GlobalConfigModel) this.firstProvider.get();
                CafeSelectionManager cafeSelectionManager = (CafeSelectionManager) this.secondProvider.get();
                return new ChaseEnabledChecker(globalConfigModel, cafeSelectionManager);
        }
    }
}
