/*
 * Creates a new CartRepository on every get call by pulling seventeen dependencies from the
 * providers stored at construction. It casts each one to its expected type and passes them all to
 * the repository constructor. Thirteen come from LazyProvider fields, two from
 * ServiceProviderFactory fields and one from the OrderViewModelFactory. The item resolver comes
 * from a static AppComponentFactory call on the stored factory's module. The constructor only
 * stores references, so no dependency is fetched until get runs. Field names often differ from the
 * types they yield, so the casts in get are the reliable guide to what each provider supplies.
 */
package com.telneto.bread.features.cart;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.DiscountService;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import analytics2.ServiceProviderFactory;
import analytics2.CartAnalytics;
import app.auth2.AuthManager;
import app.availability.CartAvailabilityManager;
import app.availability.CartItemResolver;
import app.analytics5.BrazeManager;
import app.cart.upsell.TargetFeatureFlags;
import app.di2.AppComponentFactory;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;
import com.telneto.bread.order.OrderScheduleRepository;
import com.telneto.bread.order.DynamicPricing;
import com.telneto.bread.order.PricingRulesLoader;
import com.telneto.bread.order.OrderViewModelFactory;
import com.telneto.bread.features.cartsummary.CartSummaryViewModel;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import inject.Provider2;
import inject.LazyProvider;

/**
 * Builds a {@link CartRepository} from its injected dependencies.
 */
public final class CartScreenProvider implements Provider2 {
    
    
    /**
     * Every provider field is final and set once in the constructor; get reads all of them on each
     * call.
     */
    public final LazyProvider cartService;
    
    
    public final LazyProvider orderProvider;
    
    
    public final LazyProvider orderFlowProvider;
    
    
    public final LazyProvider cartSummaryProvider;
    
    
    public final ServiceProviderFactory cartStoreProvider;
    
    
    public final AppComponentFactory cafeSelectionProvider;
    
    
    public final LazyProvider pricingProvider;
    
    
    public final LazyProvider discountService;
    
    
    public final LazyProvider checkoutProvider;
    
    
    public final LazyProvider orderStateProvider;
    
    
    public final LazyProvider menuService;
    
    
    public final LazyProvider globalConfigProvider;
    
    
    public final LazyProvider orderRepositoryProvider;
    
    
    public final ServiceProviderFactory profileProvider;
    
    
    public final OrderViewModelFactory orderTypeProvider;


    public final LazyProvider sessionProvider;


    public final LazyProvider analyticsProvider;

    @Override
    public final Object get() {
        // Fetching runs top to bottom on every call. A provider that returns the wrong type throws
        // ClassCastException at its cast, and no repository is built.
        CartService cartService = (CartService) this.cartService.get();
        OrderCartManager orderService = (OrderCartManager) orderProvider.get();
        OrderMenuRepository orderRepository = (OrderMenuRepository) orderFlowProvider.get();
        // The CartSummaryViewModel is held in a local named clock and is passed fourth to the
        // repository.
        CartSummaryViewModel clock = (CartSummaryViewModel) cartSummaryProvider.get();
        CartAvailabilityManager availabilityManager = (CartAvailabilityManager) cartStoreProvider.get();
        // The resolver is not fetched with get; instead the static provide call receives the
        // stored factory's module field.
        CartItemResolver itemResolver = AppComponentFactory.provide(cafeSelectionProvider.module);
        // pricingProvider yields the AuthManager; here, as in several other fields, the name does
        // not match the type.
        AuthManager authManager = (AuthManager) pricingProvider.get();
        DiscountService discountService = (DiscountService) this.discountService.get();
        OrderScheduleRepository scheduleRepository = (OrderScheduleRepository) checkoutProvider.get();
        DynamicPricing dynamicPricing = (DynamicPricing) orderStateProvider.get();
        MenuService menuService = (MenuService) this.menuService.get();
        GlobalConfigModel globalConfig = (GlobalConfigModel) globalConfigProvider.get();
        CafeNetworkRepository cafeRepository = (CafeNetworkRepository) orderRepositoryProvider.get();
        CartAnalytics analytics = (CartAnalytics) profileProvider.get();
        // orderTypeProvider, an OrderViewModelFactory, supplies the PricingRulesLoader.
        PricingRulesLoader pricingRulesLoader = (PricingRulesLoader) orderTypeProvider.get();
        TargetFeatureFlags featureFlags = (TargetFeatureFlags) sessionProvider.get();
        BrazeManager brazeManager = (BrazeManager) analyticsProvider.get();
        // Arguments follow the order of the locals, except that itemResolver and
        // availabilityManager are swapped. CartRepository's parameter order decides, so keep both
        // lists aligned when adding a dependency.
        return new CartRepository(
                cartService,
                orderService,
                orderRepository,
                clock,
                itemResolver,
                availabilityManager,
                authManager,
                discountService,
                scheduleRepository,
                dynamicPricing,
                menuService,
                globalConfig,
                cafeRepository,
                analytics,
                pricingRulesLoader,
                featureFlags,
                brazeManager
        );
    }

    /**
     * Parameter order matches the field order. The ServiceProviderFactory, AppComponentFactory and
     * OrderViewModelFactory slots are typed, so passing a LazyProvider there will not compile.
     */
    public CartScreenProvider(LazyProvider cartService, LazyProvider orderProvider, LazyProvider orderFlowProvider, LazyProvider cartSummaryProvider, ServiceProviderFactory cartStoreProvider, AppComponentFactory cafeSelectionProvider, LazyProvider pricingProvider, LazyProvider discountService, LazyProvider checkoutProvider, LazyProvider orderStateProvider, LazyProvider menuService, LazyProvider globalConfigProvider, LazyProvider orderRepositoryProvider, ServiceProviderFactory profileProvider, OrderViewModelFactory orderTypeProvider, LazyProvider sessionProvider, LazyProvider analyticsProvider) {
        this.cartService = cartService;
        this.orderProvider = orderProvider;
        this.orderFlowProvider = orderFlowProvider;
        this.cartSummaryProvider = cartSummaryProvider;
        this.cartStoreProvider = cartStoreProvider;
        this.cafeSelectionProvider = cafeSelectionProvider;
        this.pricingProvider = pricingProvider;
        this.discountService = discountService;
        this.checkoutProvider = checkoutProvider;
        this.orderStateProvider = orderStateProvider;
        this.menuService = menuService;
        this.globalConfigProvider = globalConfigProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.profileProvider = profileProvider;
        this.orderTypeProvider = orderTypeProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
