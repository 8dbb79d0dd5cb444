/*
 * Builds one of three unrelated objects on each get call, chosen by the constructor that made the
 * factory: a SubscriptionRepository (variant 0), an object from Stripe's threeds2 authentication
 * package (variant 1), or an AccountApi (variant 2). The six provider fields are shared slots
 * whose contents depend on the variant, so their names do not describe what they hold. Each branch
 * of get casts the slots back to the types its constructor stored. Every call asks each provider
 * again, so whether results are shared depends on those providers.
 */
package com.telneto.bread.subscriptions;

import app.auth2.AuthManager;
import api.AccountApi;
import app.messages.ApiErrorMapper;
import injection.DependencyProvider;
import inject.LazyProvider;
import inject.Provider2;
import app.injection.SwitchingProvider;
import threeds.ThreeDsDependency;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.features.profile.respositories.RepositoryProvider;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.CreditCardsService;
import com.telneto.bread.network.services.SubscriptionService;
import com.telneto.bread.network.utils.CartResetCheck;
import com.telneto.bread.network.utils.CartResetCheck_Factory;
import com.telneto.bread.network.utils.CrashlyticsHelper;
import com.telneto.bread.network.utils.CrashlyticsHelper_Factory;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderServiceFactory;
import com.telneto.bread.payments.PaymentMethodsManager;
import com.stripe.android.core.networking.i0_2;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.j0_2;

import kotlin.coroutines.CoroutineContext;

public final class SubscriptionDependencyFactory implements Provider2 {
    public final int variant;
    public final LazyProvider creditCardsProvider;
    public final Provider2 resetCheckProvider;
    public final Provider2 contextProvider;
    public final LazyProvider accountProvider;
    public final LazyProvider paymentProvider;
    public final LazyProvider serviceProvider;

    /**
     * Variant 2, read by the default branch of get. The cart-reset-check factory goes into
     * creditCardsProvider, the Crashlytics helper factory into resetCheckProvider, and the auth
     * provider into serviceProvider, so here the slot names do not match their contents.
     */
    public SubscriptionDependencyFactory(LazyProvider accountProvider, LazyProvider paymentProvider, CartResetCheck_Factory resetCheckFactory, CrashlyticsHelper_Factory crashlyticsFactory, LazyProvider authProvider, DispatchProvider contextProvider) {
        this.variant = 2;
        this.accountProvider = accountProvider;
        this.paymentProvider = paymentProvider;
        this.creditCardsProvider = resetCheckFactory;
        this.resetCheckProvider = crashlyticsFactory;
        this.serviceProvider = authProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Variant 0: accountProvider yields the AuthManager and paymentProvider the
     * PaymentMethodsManager. resetCheckProvider holds the provider of the SubscriptionManager, and
     * contextProvider holds the provider of the RsaEncryptor.
     */
    public SubscriptionDependencyFactory(LazyProvider accountProvider, LazyProvider paymentProvider, DependencyProvider resetCheckProvider, LazyProvider serviceProvider, LazyProvider creditCardsProvider, DispatchProvider contextProvider) {
        this.variant = 0;
        this.accountProvider = accountProvider;
        this.paymentProvider = paymentProvider;
        this.resetCheckProvider = resetCheckProvider;
        this.serviceProvider = serviceProvider;
        this.creditCardsProvider = creditCardsProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Variant 1: creditCardsProvider, resetCheckProvider and contextProvider hold the providers
     * for the first three constructor arguments of the object built in get. accountProvider,
     * paymentProvider and serviceProvider supply the last three, ending with the 3DS dependency
     * and the coroutine context.
     */
    public SubscriptionDependencyFactory(OrderServiceFactory creditCardsProvider, RepositoryProvider resetCheckProvider, SwitchingProvider contextProvider, LazyProvider accountProvider, LazyProvider paymentProvider, LazyProvider serviceProvider) {
        this.variant = 1;
        this.creditCardsProvider = creditCardsProvider;
        this.resetCheckProvider = resetCheckProvider;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.paymentProvider = paymentProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // The variant set by the constructor selects which dependency is built
        switch (this.variant) {
            case 0:
                // The repository is created empty and its fields are assigned afterwards. If any
                // provider throws, get throws and the partly filled repository is discarded.
                SubscriptionRepository subscriptionRepository = new SubscriptionRepository();
                subscriptionRepository.telnetoAccountManager = (AuthManager) this.accountProvider.get();
                subscriptionRepository.paymentConfig = (PaymentMethodsManager) this.paymentProvider.get();
                // resetCheckProvider is declared as Provider2 but holds a DependencyProvider in
                // this variant, hence the cast. The switch on variant is what keeps each cast
                // matched to the constructor that stored the value.
                subscriptionRepository.subscriptionsModel = (SubscriptionManager) ((DependencyProvider) this.resetCheckProvider).get();
                subscriptionRepository.subscriptionService = (SubscriptionService) this.serviceProvider.get();
                subscriptionRepository.creditCardsService = (CreditCardsService) this.creditCardsProvider.get();
                subscriptionRepository.resultHandler = (RsaEncryptor) ((DispatchProvider) this.contextProvider).get();
                return subscriptionRepository;
            case 1:
                // The arguments are passed in the order the slots were filled by the variant-1
                // constructor; swapping slots there changes which value lands in each parameter.
                j0_2 stripeClient = (j0_2) ((OrderServiceFactory) this.creditCardsProvider).get();
                com.stripe.android.core.networking.d_2 networkingClient = (com.stripe.android.core.networking.d_2) ((RepositoryProvider) this.resetCheckProvider).get();
                PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory = (PaymentAnalyticsRequestFactory) ((SwitchingProvider) this.contextProvider).get();
                i0_2 analyticsExecutor = (i0_2) this.accountProvider.get();
                ThreeDsDependency threeDsDependency = (ThreeDsDependency) this.paymentProvider.get();
                CoroutineContext coroutineContext = (CoroutineContext) this.serviceProvider.get();
                return new com.stripe.android.payments.core.authentication.threeds2.a_2(stripeClient, networkingClient, paymentAnalyticsRequestFactory, analyticsExecutor, threeDsDependency, coroutineContext);
            // Handles variant 2 and any other value. Only the first constructor sets 2, so
            // reaching here means the cart factories sit in creditCardsProvider and
            // resetCheckProvider.
            default:
                OrderCartManager orderCartManager = (OrderCartManager) this.accountProvider.get();
                CartService cartService = (CartService) this.paymentProvider.get();
                CartResetCheck cartResetCheck = (CartResetCheck) ((CartResetCheck_Factory) this.creditCardsProvider).get();
                CrashlyticsHelper crashlyticsHelper = (CrashlyticsHelper) ((CrashlyticsHelper_Factory) this.resetCheckProvider).get();
                AuthManager authManager = (AuthManager) this.serviceProvider.get();
                ApiErrorMapper apiErrorMapper = (ApiErrorMapper) ((DispatchProvider) this.contextProvider).get();
                // A new AccountApi is built on every call, with its dependencies in this order:
                // cart manager, cart service, reset check, Crashlytics helper, auth manager, error
                // mapper.
                AccountApi accountApi = new AccountApi(orderCartManager, cartService, cartResetCheck, crashlyticsHelper, authManager, apiErrorMapper);
                return accountApi;
        }
    }
}
