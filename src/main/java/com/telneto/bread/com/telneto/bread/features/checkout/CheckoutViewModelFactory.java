/*
 * Supplies CartRepository instances by gathering twenty dependencies and passing them positionally
 * to its constructor. The context and AppResources come from static provide calls on the
 * components held by two providers; the other eighteen come from each provider's get(), cast to
 * the type its position expects. Field names do not always match what the provider yields:
 * userProvider is cast to CheckoutRepository and checkoutRepositoryProvider to
 * OrderHistoryRepository, and it is the cast, not the name, that decides.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

import android.content.Context;

import app.account.DependencyProvider;
import app.auth2.AuthManager;
import app.cart.chase.ChaseEnabledChecker;
import app.di2.AppComponentFactory;
import app.injection.CommonProvider;
import app.messages.ApiErrorMapper;
import provider.Factory;
import inject.LazyProvider;
import resources.AppResources;

import com.telneto.bread.common.managers.radar.RadarReceiver;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.LocationProvider;
import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.features.cart.CartManager;
import com.telneto.bread.features.cart.CartScreenProvider;
import com.telneto.bread.features.profile.respositories.RepositoryProvider;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.OrderService;
import com.telneto.bread.network.services.PayPalService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderScheduleRepository;
import com.telneto.bread.order.repository.OrderHistoryRepository;
import com.telneto.bread.payments.PaymentMethodsManager;

public final class CheckoutViewModelFactory implements Factory {

    /**
     * Fields are declared in the same order as the CartRepository arguments they feed; keep that
     * order so each value lands at the right position.
     */
    public final CommonProvider appContextProvider;
    public final LazyProvider globalConfigProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider payPalServiceProvider;
    public final LazyProvider orderManagerProvider;
    public final LazyProvider cartServiceProvider;
    public final LazyProvider orderServiceProvider;
    public final CartScreenProvider cartRepositoryProvider;
    public final LazyProvider orderRepositoryProvider;
    public final AppComponentFactory resourceProvider;
    public final RepositoryProvider profileRepositoryProvider;
    public final LazyProvider orderHistoryProvider;
    public final LazyProvider paymentMethodsProvider;
    public final DispatchProvider utilsProvider;
    public final DependencyProvider featureFlagsProvider;
    public final DispatchProvider analyticsProvider;
    public final LazyProvider radarProvider;
    public final LazyProvider preferencesProvider;
    public final LazyProvider userProvider;
    public final LazyProvider checkoutRepositoryProvider;

    /**
     * Only stores the twenty providers; nothing is fetched until get().
     */
    public CheckoutViewModelFactory(CommonProvider appContextProvider, LazyProvider globalConfigProvider, LazyProvider sessionProvider, LazyProvider payPalServiceProvider, LazyProvider orderManagerProvider, LazyProvider cartServiceProvider, LazyProvider orderServiceProvider, CartScreenProvider cartRepositoryProvider, LazyProvider orderRepositoryProvider, AppComponentFactory resourceProvider, RepositoryProvider profileRepositoryProvider, LazyProvider orderHistoryProvider, LazyProvider paymentMethodsProvider, DispatchProvider utilsProvider, DependencyProvider featureFlagsProvider, DispatchProvider analyticsProvider, LazyProvider radarProvider, LazyProvider preferencesProvider, LazyProvider userProvider, LazyProvider checkoutRepositoryProvider) {
        this.appContextProvider = appContextProvider;
        this.globalConfigProvider = globalConfigProvider;
        this.sessionProvider = sessionProvider;
        this.payPalServiceProvider = payPalServiceProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.orderServiceProvider = orderServiceProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.resourceProvider = resourceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.orderHistoryProvider = orderHistoryProvider;
        this.paymentMethodsProvider = paymentMethodsProvider;
        this.utilsProvider = utilsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.analyticsProvider = analyticsProvider;
        this.radarProvider = radarProvider;
        this.preferencesProvider = preferencesProvider;
        this.userProvider = userProvider;
        this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    }

    /**
     * Builds a new CartRepository on every call. Providers are called left to right as the
     * arguments are evaluated, so one that throws stops the build before later ones run. A
     * provider yielding the wrong type fails here with ClassCastException rather than at
     * construction.
     */
    @Override
    public final Object get() {
        CommonProvider commonProvider = this.appContextProvider;
        // The context comes from a static provideContext on the provider's component, not from a
        // get() call.
        Context context = CommonProvider.provideContext(commonProvider.component);
        AppResources appResources;
        // appResources is assigned inside the argument list, in tenth place, from provideResources
        // on resourceProvider's component. The casts show the mapping; for example,
        // profileRepositoryProvider supplies a ChaseEnabledChecker and orderHistoryProvider a
        // CafeSelectionManager.
        return new CartRepository(context, (GlobalConfigModel) this.globalConfigProvider.get(), (AuthManager) this.sessionProvider.get(), (PayPalService) this.payPalServiceProvider.get(), (OrderCartManager) this.orderManagerProvider.get(), (CartService) this.cartServiceProvider.get(), (OrderService) this.orderServiceProvider.get(), (CartManager) this.cartRepositoryProvider.get(), (OrderScheduleRepository) this.orderRepositoryProvider.get(), appResources = AppComponentFactory.provideResources(this.resourceProvider.component), (ChaseEnabledChecker) this.profileRepositoryProvider.get(), (CafeSelectionManager) this.orderHistoryProvider.get(), (PaymentMethodsManager) this.paymentMethodsProvider.get(), (RsaEncryptor) this.utilsProvider.get(), (SharedPreferencesHelper) this.featureFlagsProvider.get(), (ApiErrorMapper) this.analyticsProvider.get(), (RadarReceiver) this.radarProvider.get(), (LocationProvider) this.preferencesProvider.get(), (CheckoutRepository) this.userProvider.get(), (OrderHistoryRepository) this.checkoutRepositoryProvider.get());
    }
}
