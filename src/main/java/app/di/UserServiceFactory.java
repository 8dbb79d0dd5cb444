/*
 * Builds one of nine user-related network service objects for dependency injection, choosing which
 * by an index fixed at construction. Each get() call fetches a ServiceFactory and a
 * RestAdapterFactory from the stored providers, passes them to the module's matching provide
 * method, null-checks the result and returns it as an Object. Nothing is cached, so each call runs
 * the provide method again.
 */
package app.di;

import com.telneto.bread.network.services.PegService;
import com.telneto.bread.network.services.PhoneNumberService;
import com.telneto.bread.network.services.RegistrationService;
import com.telneto.bread.network.services.SubscriptionService;
import com.telneto.bread.network.services.SurveyService;
import com.telneto.bread.network.services.TwoFactorAuthService;
import com.telneto.bread.network.services.URampService;
import com.telneto.bread.network.services.UserDetailsService;
import com.telneto.bread.network.services.UserService;
import com.telneto.bread.network.utils.RestAdapterFactory;
import com.telneto.bread.network.utils.ServiceFactory;
import com.telneto.bread.network.utils.ServiceFactory_Factory;

/** Factory for user services. */
public final class UserServiceFactory implements uj.e_2 {
    /**
     * Values 0 through 7 pick the explicit cases in order; any other value, such as 8 or -1,
     * reaches the default branch. The field is final, so one instance yields the same kind of
     * service on every call.
     */
    public final int caseIndex;

    public final ServiceModule module;
    public final ServiceFactory_Factory serviceFactoryProvider;
    /**
     * Raw provider whose result is cast to RestAdapterFactory; a wrong type fails with
     * ClassCastException before the module is called.
     */
    public final dagger.internal.Provider restAdapterProvider;

    /**
     * Performs no checks; a null module or provider only surfaces as a NullPointerException when
     * get() runs.
     */
    public UserServiceFactory(
            ServiceModule module,
            ServiceFactory_Factory serviceFactoryProvider,
            dagger.internal.Provider restAdapterProvider,
            int caseIndex) {
        this.caseIndex = caseIndex;

        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.restAdapterProvider = restAdapterProvider;
    }

    // Every index not listed below falls through to the user service.
    @Override
    public final Object get() {
        // Only caseIndex decides the branch, and the index is not range-checked before dispatch.
        switch (caseIndex) {
            case 0:
                {
                    // The service factory is fetched before the rest adapter factory, because Java
                    // evaluates arguments left to right; every branch keeps that order.
                    PegService service =
                            module.providePegService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    // The caller receives an Object and must cast it to PegService when the
                    // factory was built with index 0.
                    return service;
                }
            case 1:
                {
                    PhoneNumberService service =
                            module.providePhoneNumberService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 2:
                {
                    RegistrationService service =
                            module.provideRegistrationService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 3:
                {
                    SubscriptionService service =
                            module.provideSubscriptionService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 4:
                {
                    SurveyService service =
                            module.provideSurveyService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 5:
                {
                    TwoFactorAuthService service =
                            module.provideTwoFactorAuthService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            case 6:
                {
                    URampService service =
                            module.provideURampService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Index 7 builds a UserDetailsService, which is a separate binding from the
            // UserService produced by the default branch.
            case 7:
                {
                    UserDetailsService service =
                            module.provideUserDetailsService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
            // Worked example: a factory built with index 8 returns a UserService, as does one
            // built with any index outside 0 to 7. A new case added after 7 would change what
            // index 8 returns.
            default:
                {
                    UserService service =
                            module.provideUserService(
                                    (ServiceFactory) serviceFactoryProvider.get(),
                                    (RestAdapterFactory) restAdapterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(service);
                    return service;
                }
        }
    }
}
