/*
 * Builds one of sixteen dependency-graph objects selected by switchId, covering cafe and menu
 * repositories, analytics and error reporting, persistence helpers and a few payment-library
 * components. Three slots, module, dependencyProvider and delegateProvider, hold the providers a
 * given id needs. get() casts them to the types that case expects, so the id and the arguments
 * must match or a ClassCastException occurs. Some cases read other providers of this graph, such
 * as a RepositoryProvider for the CafeRepository or CommonProvider.provideContext for the Context.
 * Nothing is cached, so each get() resolves its inputs again and usually constructs a new object.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import analytics2.AnalyticsTracker;

import app.account.DependencyProvider;
import app.analytics5.BrazeManager;
import app.auth2.AuthManager;
import app.cart.upsell.TargetFeatureFlags;
import app.data.dao.DaoProvider;
import app.di.DaoProviderFactory;
import app.di.DatabaseModule;
import app.di.SwitchServiceProvider;
import app.factory.DetailProvider;
import app.factory.MenuProvider;
import app.factory.MinLeadTimePersister;
import app.factory.ModifierItemAllergensPersister;
import app.factory.ModifierItemPersister;
import app.factory.NutrientPersister;
import app.factory.SideItemAllergensPersister;
import app.factory.SideItemPersister;
import app.factory.VariantPersister;
import app.account2.AccountSession;

import com.telneto.bread.cafe.usecase.FindCafeUseCase;
import com.telneto.bread.cafe.usecase.FindNearestCafeUseCase;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.LocationProvider;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.utils.StringUtilsFactory;
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper;
import com.telneto.bread.features.profile.respositories.ProfileRepositoryProvider;
import com.telneto.bread.network.models.CafeModelFactory;
import com.telneto.bread.network.models.CafeModelFactory_Factory;
import com.telneto.bread.network.models.CurrentMenuVersionHelper;
import com.telneto.bread.network.models.CurrentMenuVersionHelper_Factory;
import com.telneto.bread.network.repositories.CafeLeadTimeStore;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.repositories.DaoPairRepository;
import com.telneto.bread.network.services.CafeService;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.CrashlyticsHelper;
import com.telneto.bread.network.utils.CrashlyticsHelper_Factory;
import com.telneto.bread.network.utils.DeviceIdHelper;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderScheduleRepository;
import com.telneto.bread.order.repository.CafeLookupRepository;
import com.telneto.bread.order.repository.CartRepository;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.b_2;
import com.stripe.android.payments.core.authentication.p_2;
import com.stripe.android.payments.core.authentication.u_2;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import inject.InstanceProvider;
import inject.LazyProvider;
import dagger.internal.Preconditions;
import inject.Provider2;

/**
 * Each instance serves one switchId; CartServiceProvider holds one that it reads as the
 * CafeLeadTimeStore built by case 3.
 */
public final class SwitchingProvider implements Provider2 {
    /**
     * Declared Object because cases cast it to module classes and provider types alike.
     */
    public final Object module;
    public final LazyProvider dependencyProvider;
    public final LazyProvider delegateProvider;
    public final int switchId;

    /**
     * Argument order is module, delegate, dependency; the next overload takes dependency, module,
     * delegate, so the argument types decide which placement applies.
     */
    public SwitchingProvider(Object module, Provider2 delegateProvider, LazyProvider dependencyProvider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.delegateProvider = delegateProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public SwitchingProvider(LazyProvider dependencyProvider, LazyProvider module, LazyProvider delegateProvider, int switchId) {
        this.switchId = switchId;
        this.dependencyProvider = dependencyProvider;
        this.module = module;
        this.delegateProvider = delegateProvider;
    }

    /**
     * Fixes switchId at 12 with the types case 12 casts to: app.di.AppModule as module and a
     * DependencyProvider supplying the SharedPreferences.
     */
    public SwitchingProvider(app.di.AppModule networkModule, LazyProvider dependencyProvider, DependencyProvider delegateProvider) {
        this.switchId = 12;
        this.module = networkModule;
        this.dependencyProvider = dependencyProvider;
        this.delegateProvider = delegateProvider;
    }

    // Builds the binding selected by switchId.
    @Override
    public final Object get() {
        // Which slot holds which input differs from case to case, so each case must be read on its
        // own.
        switch (this.switchId) {
            case 0: {
                // Takes the Context from the CommonProvider's component directly, independent of
                // that provider's switchId.
                Context context = CommonProvider.provideContext(((CommonProvider) this.delegateProvider).component);
                AuthManager authManager = (AuthManager) this.dependencyProvider.get();
                BrazeManager brazeManager = ((AppModule) this.module).provideBrazeManager(context, authManager);
                Preconditions.checkNotNull(brazeManager);
                return brazeManager;
            }
            case 1: {
                CrashlyticsHelper crashlyticsHelper = (CrashlyticsHelper) ((CrashlyticsHelper_Factory) this.delegateProvider).get();
                ((StringUtilsFactory) this.dependencyProvider).getClass();
                StringUtils2 stringUtils = new StringUtils2();
                AccountSession errorReporter = ((AppModule) this.module).provideErrorReporter(crashlyticsHelper, stringUtils);
                // checkNotNull turns a null from the module method into a NullPointerException, so
                // this case never returns null.
                Preconditions.checkNotNull(errorReporter);
                return errorReporter;
            }
            case 2: {
                // Expects a RepositoryProvider whose get() yields a CafeRepository, as its
                // switchId 2 does.
                CafeRepository cafeRepository = (CafeRepository) ((RepositoryProvider) this.delegateProvider).get();
                GlobalConfigModel globalConfigModel = (GlobalConfigModel) this.dependencyProvider.get();
                CafeSelectionManager cafeSelectionManager = ((AppModule) this.module).provideOrderRepository(cafeRepository, globalConfigModel);
                Preconditions.checkNotNull(cafeSelectionManager);
                return cafeSelectionManager;
            }
            case 3: {
                DaoProvider daoProvider = (DaoProvider) ((DaoProviderFactory) this.delegateProvider).get();
                MinLeadTimePersister minLeadTimePersister = (MinLeadTimePersister) ((DispatchProvider) this.dependencyProvider).get();
                CafeLeadTimeStore cafeLeadTimeStore = ((AppModule) this.module).provideNetworkHelper(daoProvider, minLeadTimePersister);
                Preconditions.checkNotNull(cafeLeadTimeStore);
                return cafeLeadTimeStore;
            }
            case 4:
                // Java evaluates arguments left to right, so the location provider is resolved
                // before the cafe finder and the config.
                return new FindNearestCafeUseCase((LocationProvider) this.dependencyProvider.get(), (FindCafeUseCase) ((DependencyProvider) this.module).get(), (GlobalConfigModel) this.delegateProvider.get());
            case 5:
                return new UpsellDrawerDisplayHelper((TargetFeatureFlags) this.dependencyProvider.get(), (OrderCartManager) ((LazyProvider) this.module).get(), (SharedPreferencesHelper) ((DependencyProvider) this.delegateProvider).get());
            case 6: {
                // Here the RepositoryProvider sits in module, whereas cases 2 and 8 take it from
                // delegateProvider.
                CafeRepository cafeRepository = (CafeRepository) ((RepositoryProvider) this.module).get();
                CafeModelFactory cafeModelFactory = (CafeModelFactory) ((CafeModelFactory_Factory) this.delegateProvider).get();
                CafeService cafeService = (CafeService) this.dependencyProvider.get();
                return new CafeNetworkRepository(cafeRepository, cafeModelFactory, cafeService);
            }
            case 7:
                return new OrderScheduleRepository((MenuService) this.dependencyProvider.get(), (CurrentMenuVersionHelper) ((CurrentMenuVersionHelper_Factory) this.module).get(), (GlobalConfigModel) this.delegateProvider.get());
            case 8: {
                CartRepository cartRepository = (CartRepository) ((ProfileRepositoryProvider) this.module).get();
                CafeRepository cafeRepository = (CafeRepository) ((RepositoryProvider) this.delegateProvider).get();
                CafeNetworkRepository cafeNetworkRepository = (CafeNetworkRepository) this.dependencyProvider.get();
                return new CafeLookupRepository(cartRepository, cafeRepository, cafeNetworkRepository);
            }
            case 9:
                // All three inputs are read from InstanceProvider.instance, so this case calls no
                // get() at all.
                return new PaymentAnalyticsRequestFactory((Context) ((InstanceProvider) this.module).instance, (Function0) ((InstanceProvider) this.delegateProvider).instance, (Set) ((InstanceProvider) this.dependencyProvider).instance);
            case 10: {
                u_2 authConfig = (u_2) this.dependencyProvider.get();
                b_2 authenticator = (b_2) ((LazyProvider) this.module).get();
                Context context = (Context) ((InstanceProvider) this.delegateProvider).instance;
                return new p_2(authConfig, authenticator, context);
            }
            case 11: {
                DaoProvider daoProvider = (DaoProvider) ((DaoProviderFactory) this.delegateProvider).get();
                // Both DAO providers come from DaoProviderFactory slots and are passed to
                // provideDaoPairRepository with delegateProvider's first.
                DaoProvider otherDaoProvider = (DaoProvider) ((DaoProviderFactory) this.dependencyProvider).get();
                DaoPairRepository daoPairRepository = ((DatabaseModule) this.module).provideDaoPairRepository(daoProvider, otherDaoProvider);
                Preconditions.checkNotNull(daoPairRepository);
                return daoPairRepository;
            }
            case 12: {
                // The AccountSession is taken from a provider here; case 1 is the case that builds
                // one through provideErrorReporter.
                AccountSession errorReporter = (AccountSession) this.dependencyProvider.get();
                SharedPreferences sharedPreferences = (SharedPreferences) ((DependencyProvider) this.delegateProvider).get();
                AnalyticsTracker tokenStore = ((app.di.AppModule) this.module).provideTokenStore(errorReporter, sharedPreferences);
                Preconditions.checkNotNull(tokenStore);
                return tokenStore;
            }
            case 13: {
                // Uses app.di.AppModule, unlike cases 0 to 3, which cast to the AppModule of this
                // package.
                Context context = CommonProvider.provideContext(((CommonProvider) this.delegateProvider).component);
                CrashlyticsHelper crashlyticsHelper = (CrashlyticsHelper) ((CrashlyticsHelper_Factory) this.dependencyProvider).get();
                DeviceIdHelper deviceIdHelper = ((app.di.AppModule) this.module).provideDeviceIdHelper(context, crashlyticsHelper);
                Preconditions.checkNotNull(deviceIdHelper);
                return deviceIdHelper;
            }
            case 14: {
                DaoProvider daoProvider = (DaoProvider) ((DaoProviderFactory) this.module).get();
                VariantPersister variantPersister = (VariantPersister) ((DispatchProvider) this.delegateProvider).get();
                ModifierItemAllergensPersister allergensPersister = (ModifierItemAllergensPersister) ((DetailProvider) this.dependencyProvider).get();
                return new ModifierItemPersister(daoProvider, variantPersister, allergensPersister);
            }
            default: {
                // Reached for every switchId outside 0 to 14, including negatives; module is a
                // SwitchServiceProvider here rather than the DaoProviderFactory that case 14
                // expects.
                DaoProvider daoProvider = (DaoProvider) ((SwitchServiceProvider) this.module).get();
                NutrientPersister nutrientPersister = (NutrientPersister) ((DispatchProvider) this.delegateProvider).get();
                SideItemAllergensPersister allergensPersister = (SideItemAllergensPersister) ((MenuProvider) this.dependencyProvider).get();
                return new SideItemPersister(daoProvider, nutrientPersister, allergensPersister);
            }
        }
    }
}
