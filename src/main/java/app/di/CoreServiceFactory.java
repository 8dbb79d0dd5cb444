/*
 * Builds one of thirty network service objects for dependency injection, choosing which by an
 * index fixed at construction. Each instance holds a module whose provide methods make the
 * services, plus two providers that supply the ServiceFactory and RestAdapterFactory that every
 * provide method takes. A call to get() switches on the index, pulls both helpers from their
 * providers, passes them to the matching provide method, and null-checks the result before
 * returning it as a plain Object. Nothing is cached here, so every get() call runs the provide
 * method again.
 */
package app.di;

import com.telneto.bread.network.services.AccountService;
import com.telneto.bread.network.services.AddCreditCardService;
import com.telneto.bread.network.services.AddGiftCardService;
import com.telneto.bread.network.services.AddressService;
import com.telneto.bread.network.services.AppConfigService;
import com.telneto.bread.network.services.AuthenticationService;
import com.telneto.bread.network.services.CafeService;
import com.telneto.bread.network.services.CalculatePriceService;
import com.telneto.bread.network.services.CampusCardService;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.ChangePasswordService;
import com.telneto.bread.network.services.CreditCardsService;
import com.telneto.bread.network.services.DeliveryService;
import com.telneto.bread.network.services.DiscountService;
import com.telneto.bread.network.services.EmailPreferencesService;
import com.telneto.bread.network.services.EmailVerificationService;
import com.telneto.bread.network.services.FavoriteCafeService;
import com.telneto.bread.network.services.FavoritesService;
import com.telneto.bread.network.services.GiftCardService;
import com.telneto.bread.network.services.LoginService;
import com.telneto.bread.network.services.LoyaltyService;
import com.telneto.bread.network.services.MenuSearchService;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.services.OffersService;
import com.telneto.bread.network.services.OnPremiseService;
import com.telneto.bread.network.services.OneTimePasscodeService;
import com.telneto.bread.network.services.OrderService;
import com.telneto.bread.network.services.OrderStatusService;
import com.telneto.bread.network.services.PastOrderService;
import com.telneto.bread.network.services.PayPalService;
import com.telneto.bread.network.utils.RestAdapterFactory;
import com.telneto.bread.network.utils.ServiceFactory;
import com.telneto.bread.network.utils.ServiceFactory_Factory;

/** Factory for core services. */
public final class CoreServiceFactory implements uj.e_2 {
    /**
     * Selects the service that get() returns. Values 0 through 28 map to the explicit cases in
     * order, and any other value, negative ones included, reaches the default branch. Because the
     * field is final and set only in the constructor, one instance yields the same kind of service
     * on every call.
     */
    public final int caseIndex;

    /**
     * Holds the provide methods that actually build each service; get() calls exactly one of them
     * per call, chosen by caseIndex.
     */
    public final ServiceModule module;
    /**
     * Queried once per get() call for the ServiceFactory handed to the chosen provide method. Its
     * result is cast, so an object of another type fails with ClassCastException before the module
     * is reached.
     */
    public final ServiceFactory_Factory serviceFactoryProvider;
    /**
     * Raw provider whose get() result is cast to RestAdapterFactory. Java evaluates arguments left
     * to right, so it is queried after serviceFactoryProvider on each call.
     */
    public final dagger.internal.Provider restAdapterProvider;

    /**
     * Stores its arguments without checking them. A null module or provider is not caught here and
     * only surfaces as a NullPointerException once get() runs.
     */
    public CoreServiceFactory(
            ServiceModule module,
            ServiceFactory_Factory serviceFactoryProvider,
            dagger.internal.Provider restAdapterProvider,
            int caseIndex) {
        this.caseIndex = caseIndex;

        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.restAdapterProvider = restAdapterProvider;
    }

    // Every index not listed below falls through to the order status service.
    @Override
    public final Object get() {
        // Only caseIndex decides the branch and no other state is read, so two instances built
        // with the same index and the same collaborators take the same path.
        switch (caseIndex) {
            case 0:
                {
                    // Both helpers are fetched fresh from their providers on every call, in the
                    // same order in every branch: the service factory first, then the rest adapter
                    // factory.
                    PastOrderService service =
                            module.providePastOrderService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    // Every branch passes its result through checkNotNullFromProvides before returning it, so
                    // whatever that call does applies alike to every index.
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    // The declared return type is Object, so a caller that built this factory with
                    // index 0 must cast the result back to PastOrderService.
                    return service;
                }
            case 1:
                {
                    PayPalService service =
                            module.providePayPalService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Indices are positional. Inserting a new case here would shift every later number,
            // and a factory built with, say, 11 would then return a different service than
            // CartService.
            case 2:
                {
                    AccountService service =
                            module.provideAccountService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 3:
                {
                    AddCreditCardService service =
                            module.provideAddCreditCardService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Index 4 builds an AddGiftCardService, which is a separate binding from index 20's
            // GiftCardService, with its own provide method on the module.
            case 4:
                {
                    AddGiftCardService service =
                            module.provideAddGiftCardService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // From index 2 through the default branch, the types run in ASCII order of their class
            // names, while PastOrderService and the next service sit at 0 and 1. This helps when
            // locating a type's index.
            case 5:
                {
                    AddressService service =
                            module.provideAddressService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 6:
                {
                    AppConfigService service =
                            module.provideAppConfigService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Index 7 yields an AuthenticationService; index 21 yields a LoginService through its
            // own provide method, so the two are distinct bindings.
            case 7:
                {
                    AuthenticationService service =
                            module.provideAuthenticationService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 8:
                {
                    CafeService service =
                            module.provideCafeService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 9:
                {
                    CalculatePriceService service =
                            module.provideCalculatePriceService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 10:
                {
                    CampusCardService service =
                            module.provideCampusCardService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // For example, with index 11 get() returns an Object that the caller casts to
            // CartService; casting it to any other service type throws ClassCastException.
            case 11:
                {
                    CartService service =
                            module.provideCartService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 12:
                {
                    ChangePasswordService service =
                            module.provideChangePasswordService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 13:
                {
                    CreditCardsService service =
                            module.provideCreditCardsService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 14:
                {
                    DeliveryService service =
                            module.provideDeliveryService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 15:
                {
                    DiscountService service =
                            module.provideDiscountService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 16:
                {
                    EmailPreferencesService service =
                            module.provideEmailPreferencesService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 17:
                {
                    EmailVerificationService service =
                            module.provideEmailVerificationService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Index 18 builds a FavoriteCafeService and index 19 a FavoritesService. The names
            // differ by little, so check the index when wiring either.
            case 18:
                {
                    FavoriteCafeService service =
                            module.provideFavoriteCafeService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 19:
                {
                    FavoritesService service =
                            module.provideFavoritesService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 20:
                {
                    GiftCardService service =
                            module.provideGiftCardService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 21:
                {
                    LoginService service =
                            module.provideLoginService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 22:
                {
                    LoyaltyService service =
                            module.provideLoyaltyService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 23:
                {
                    MenuSearchService service =
                            module.provideMenuSearchService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Index 23 is MenuSearchService and index 24 is MenuService; by the ordering noted
            // above, the search variant comes first.
            case 24:
                {
                    MenuService service =
                            module.provideMenuService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 25:
                {
                    OffersService service =
                            module.provideOffersService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 26:
                {
                    OnPremiseService service =
                            module.provideOnPremiseService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 27:
                {
                    OneTimePasscodeService service =
                            module.provideOneTimePasscodeService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Index 28 is the last explicit case. A new service added after it would take 29,
            // which today reaches the default branch, so the new case must be added before any
            // factory is built with that number.
            case 28:
                {
                    OrderService service =
                            module.provideOrderService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Worked example: a factory built with index 29, or with -1, lands here and returns an
            // OrderStatusService. So does any index outside 0 to 28.
            default:
                {
                    OrderStatusService service =
                            module.provideOrderStatusService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    // This check runs after the provide method returns, so a failure here points
                    // at the module's provideOrderStatusService rather than at either provider.
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
        }
    }
}
