/*
 * Builds an OrderCartManager by taking twenty-two collaborators from injected providers and
 * handing them to AppModule.provideOrderModel. The constructor only stores the providers, and
 * nothing is resolved until get() runs. Every get() call then resolves all of them again, in one
 * fixed order. The ItemQueue and the StringUtils2 are created with new rather than taken from
 * their factories. Several field names do not match what they supply, so the casts in get() are
 * the reliable guide to what each provider produces.
 */
package app.injection;

import android.content.SharedPreferences;

import analytics2.CartAnalytics;
import analytics2.CheckoutAnalytics;
import analytics2.ServiceProviderFactory;

import app.account.DependencyProvider;
import app.analytics5.BrazeManager;
import app.auth2.AuthManager;
import app.cart.upsell.TargetFeatureFlags;
import app.messages.ApiErrorMapper;

import com.telneto.bread.common.utils.DateHelper;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.ItemQueue;
import com.telneto.bread.common.utils.ItemQueueFactory;
import com.telneto.bread.common.utils.SelfServiceSwapper;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.utils.StringUtilsFactory;
import com.telneto.bread.network.repositories.CafeLeadTimeStore;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.utils.CartResetCheck;
import com.telneto.bread.network.utils.CartResetCheck_Factory;
import com.telneto.bread.network.utils.DeliveryInfoTranslator;
import com.telneto.bread.network.utils.DeliveryInfoTranslator_Factory;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.MenuLoader;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;
import com.telneto.bread.order.model.CartEnrichmentProvider;

import inject.LazyProvider;
import dagger.internal.Preconditions;
import inject.Provider2;

/**
 * Provider2 whose get() is the only place the stored providers are read; the object returned is
 * whatever provideOrderModel builds, and nothing is cached here.
 */
public final class CartServiceProvider implements Provider2 {
    /**
     * Module whose provideOrderModel receives the resolved collaborators and builds the result.
     */
    public final AppModule component;
    public final ServiceProviderFactory cartModule;
    public final LazyProvider cartServiceProvider;
    public final CartResetCheck_Factory cartResetCheckFactory;
    public final DispatchProvider orderModelProvider;
    public final ServiceProviderFactory cartModelProvider;
    public final LazyProvider cartModelFactoryProvider;
    public final DeliveryInfoTranslator_Factory deliveryInfoTranslatorFactory;
    public final LazyProvider globalConfigProvider;
    /**
     * A RepositoryProvider read as the MenuLoader; in RepositoryProvider that type is built by
     * switchId 3.
     */
    public final RepositoryProvider orderProvider;
    /**
     * Read as the OrderMenuRepository in get().
     */
    public final LazyProvider orderItemProvider;
    /**
     * Read as the AuthManager in get().
     */
    public final LazyProvider menuProvider;
    /**
     * Read as the ApiErrorMapper in get().
     */
    public final DispatchProvider pricingProvider;
    /**
     * Only null-checked in get(); the ItemQueue itself is constructed directly.
     */
    public final ItemQueueFactory timeProvider;
    /**
     * Only null-checked in get(); a fresh StringUtils2 is built instead of being taken from it.
     */
    public final StringUtilsFactory sharedPreferencesHelper;
    /**
     * A SwitchingProvider read as the CafeLeadTimeStore; in SwitchingProvider that type comes from
     * case 3.
     */
    public final SwitchingProvider cartRepository;
    /**
     * Read as the TargetFeatureFlags in get().
     */
    public final LazyProvider cartRepositoryProvider;
    public final LazyProvider cafeRepositoryProvider;
    /**
     * Read as the DateHelper in get().
     */
    public final DispatchProvider cartDataProvider;
    /**
     * Read as the BrazeManager in get().
     */
    public final LazyProvider analyticsProvider;
    /**
     * Read as the SharedPreferences instance in get().
     */
    public final DependencyProvider preferencesProvider;
    /**
     * Read as the SharedPreferencesHelper in get().
     */
    public final DependencyProvider storageProvider;
    /**
     * Read as the SelfServiceSwapper in get().
     */
    public final ServiceProviderFactory configProvider;

    /**
     * Stores each provider without calling it, so no dependency is resolved at construction time
     * and a bad binding only shows up when get() runs.
     */
    public CartServiceProvider(
                        AppModule component,
                        ServiceProviderFactory cartModule,
                        LazyProvider cartServiceProvider,
                        CartResetCheck_Factory cartResetCheckFactory,
                        DispatchProvider orderModelProvider,
                        ServiceProviderFactory cartModelProvider,
                        LazyProvider cartModelFactoryProvider,
                        DeliveryInfoTranslator_Factory deliveryInfoTranslatorFactory,
                        LazyProvider globalConfigProvider,
                        RepositoryProvider orderProvider,
                        LazyProvider orderItemProvider,
                        LazyProvider menuProvider,
                        DispatchProvider pricingProvider,
                        ItemQueueFactory timeProvider,
                        StringUtilsFactory sharedPreferencesHelper,
                        SwitchingProvider cartRepository,
                        LazyProvider cartRepositoryProvider,
                        LazyProvider cafeRepositoryProvider,
                        DispatchProvider cartDataProvider,
                        LazyProvider analyticsProvider,
                        DependencyProvider preferencesProvider,
                        DependencyProvider storageProvider,
                        ServiceProviderFactory configProvider
                        ) {
        this.component = component;
        this.cartModule = cartModule;
        this.cartServiceProvider = cartServiceProvider;
        this.cartResetCheckFactory = cartResetCheckFactory;
        this.orderModelProvider = orderModelProvider;
        this.cartModelProvider = cartModelProvider;
        this.cartModelFactoryProvider = cartModelFactoryProvider;
        this.deliveryInfoTranslatorFactory = deliveryInfoTranslatorFactory;
        this.globalConfigProvider = globalConfigProvider;
        this.orderProvider = orderProvider;
        this.orderItemProvider = orderItemProvider;
        this.menuProvider = menuProvider;
        this.pricingProvider = pricingProvider;
        this.timeProvider = timeProvider;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.cartRepository = cartRepository;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.cafeRepositoryProvider = cafeRepositoryProvider;
        this.cartDataProvider = cartDataProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Resolves each collaborator in this order; a cast that does not match what a provider
        // returns throws ClassCastException here, before provideOrderModel is reached.
        CartAnalytics cartAnalytics = (CartAnalytics) cartModule.get();
        CartService cartService = (CartService) cartServiceProvider.get();
        CartResetCheck cartResetCheck = (CartResetCheck) cartResetCheckFactory.get();
        CartEnrichmentProvider cartEnrichmentProvider = (CartEnrichmentProvider) orderModelProvider.get();
        CheckoutAnalytics checkoutAnalytics = (CheckoutAnalytics) cartModelProvider.get();
        CafeSelectionManager cafeSelectionManager = (CafeSelectionManager) cartModelFactoryProvider.get();
        DeliveryInfoTranslator deliveryInfoTranslator = (DeliveryInfoTranslator) deliveryInfoTranslatorFactory.get();
        GlobalConfigModel globalConfigModel = (GlobalConfigModel) globalConfigProvider.get();
        MenuLoader menuLoader = (MenuLoader) orderProvider.get();
        OrderMenuRepository orderMenuRepository = (OrderMenuRepository) orderItemProvider.get();
        AuthManager authManager = (AuthManager) menuProvider.get();
        ApiErrorMapper apiErrorMapper = (ApiErrorMapper) pricingProvider.get();
        // getClass() throws NullPointerException if the factory is null, so the injected factory
        // is still null-checked even though the ItemQueue is made with new.
        timeProvider.getClass();
        ItemQueue itemQueue = new ItemQueue();
        // Same null check as for timeProvider; the StringUtils2 is then created directly rather
        // than obtained from the factory.
        sharedPreferencesHelper.getClass();
        StringUtils2 stringUtils = new StringUtils2();
        CafeLeadTimeStore cafeLeadTimeStore = (CafeLeadTimeStore) cartRepository.get();
        TargetFeatureFlags targetFeatureFlags = (TargetFeatureFlags) cartRepositoryProvider.get();
        CafeNetworkRepository cafeNetworkRepository = (CafeNetworkRepository) cafeRepositoryProvider.get();
        DateHelper dateHelper = (DateHelper) cartDataProvider.get();
        BrazeManager brazeManager = (BrazeManager) analyticsProvider.get();
        SharedPreferences sharedPreferences = (SharedPreferences) preferencesProvider.get();
        SharedPreferencesHelper preferencesHelper = (SharedPreferencesHelper) storageProvider.get();
        SelfServiceSwapper selfServiceSwapper = (SelfServiceSwapper) configProvider.get();
        // Arguments are positional, so this order must follow provideOrderModel's parameter list;
        // moving one to a slot of another type fails to compile.
        OrderCartManager result = component.provideOrderModel(
                cartAnalytics,
                cartService,
                cartResetCheck,
                cartEnrichmentProvider,
                checkoutAnalytics,
                cafeSelectionManager,
                deliveryInfoTranslator,
                globalConfigModel,
                menuLoader,
                orderMenuRepository,
                authManager,
                apiErrorMapper,
                itemQueue,
                stringUtils,
                cafeLeadTimeStore,
                targetFeatureFlags,
                cafeNetworkRepository,
                dateHelper,
                brazeManager,
                sharedPreferences,
                preferencesHelper,
                selfServiceSwapper
        );
        // Dagger's checkNotNull throws NullPointerException if provideOrderModel returns null, so
        // get() never hands back null.
        Preconditions.checkNotNull(result);
        return result;
    }
}
