/*
 * Builds one of ten objects for the dependency graph, chosen by switchId, ranging from menu and
 * cafe repositories to payment-library components and screen dependencies. Five generic slots hold
 * whatever providers a given id needs. get() casts each slot to the concrete type its branch
 * expects, so the id and the constructor arguments must match or a ClassCastException is thrown at
 * get() time. Some branches read other providers of this graph, including another
 * RepositoryProvider and CommonProvider.provideContext. Nothing is cached, so each get() resolves
 * its inputs again, and most branches construct a new object.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import analytics2.MultiProviderFactory;

import app.account.DependencyProvider;
import app.auth2.AuthManager;
import app.auth2.CustomizationRepository;
import app.availability.AvailabilityChecker2;
import app.availability.QuantityLimitCalculator;
import app.data.dao.DaoProvider;
import app.di.DaoProviderFactory;
import app.di.TimeAndAkamaiProvider;
import app.factory.ModifierGroupPersister;
import app.factory.ProductPersister;
import app.factory.ScreenDependencies;
import app.factory.SessionHolder;
import app.factory.SidesPersister;
import app.inject2.ConfigHolder;

import com.telneto.bread.common.utils.CartItemFormatter;
import com.telneto.bread.common.utils.DefaultProvider;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.EmailValidator;
import com.telneto.bread.common.utils.InputPatterns;
import com.telneto.bread.common.utils.PriceFormatter;
import com.telneto.bread.common.utils.PriceFormatterProvider;
import com.telneto.bread.egiftcard.GiftCardPurchase;
import com.telneto.bread.features.profile.respositories.ProfileRepositoryProvider;
import com.telneto.bread.network.repositories.BasicRepository;
import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.repositories.MenuRepository;
import com.telneto.bread.network.repositories.MenuRepositoryProvider;
import com.telneto.bread.network.services.GiftCardService;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.CafeDetailsContentRepository;
import com.telneto.bread.network.utils.CafeDetailsContentRepository_Factory;
import com.telneto.bread.network.utils.CustomCafeContentRepository;
import com.telneto.bread.network.utils.CustomCafeContentRepository_Factory;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.RestAdapterFactory;
import com.telneto.bread.network.utils.SynchronizedRetryUtil;
import com.telneto.bread.network.utils.TimeProvider;
import com.telneto.bread.network.utils.TimeSpanRepository;
import com.telneto.bread.network.utils.TimeSpanRepository_Factory;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.MenuLoader;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;
import com.telneto.bread.order.OrderScheduleRepository;
import com.telneto.bread.order.model.PotentialPriceCalculator;

import java.util.Map;

import okhttp3.Interceptor;

import paymentapi.ApiClient;

import inject.InstanceProvider;
import inject.LazyProvider;
import inject.MapProvider;
import dagger.internal.Preconditions;
import inject.Provider2;

/**
 * Each instance serves one switchId for its lifetime; what module, provider and the other three
 * slots hold changes from branch to branch.
 */
public final class RepositoryProvider implements Provider2 {
    /**
     * Declared Object because branches cast it to different types, such as AppModule,
     * DaoProviderFactory, InstanceProvider, CommonProvider or app.di.AppModule.
     */
    public final Object module;
    public final LazyProvider dependencyProvider;
    public final int switchId;
    public final LazyProvider provider;
    public final LazyProvider secondaryProvider;
    public final LazyProvider tertiaryProvider;

    /**
     * The third argument goes to secondaryProvider and the fourth to provider; the next overload
     * takes them the other way round, and the declared parameter types decide which one Java
     * calls.
     */
    public RepositoryProvider(Object module, Provider2 dependencyProvider, Provider2 secondaryProvider, LazyProvider provider, Provider2 tertiaryProvider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.secondaryProvider = secondaryProvider;
        this.provider = provider;
        this.tertiaryProvider = tertiaryProvider;
    }

    /**
     * Assigns the same fields as the first constructor; only the declared parameter types and the
     * slots of the third and fourth arguments differ.
     */
    public RepositoryProvider(Object module, Provider2 dependencyProvider, LazyProvider provider, LazyProvider secondaryProvider, Provider2 tertiaryProvider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    /**
     * Takes provider first and module second, unlike the two overloads above.
     */
    public RepositoryProvider(LazyProvider provider, LazyProvider module, LazyProvider dependencyProvider, Provider2 secondaryProvider, LazyProvider tertiaryProvider, int switchId) {
        this.switchId = switchId;
        this.provider = provider;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    /**
     * Fixes switchId at 8, and its parameter types match that branch's casts: CommonProvider as
     * module, TimeAndAkamaiProvider as dependencyProvider and ProfileRepositoryProvider as
     * tertiaryProvider.
     */
    public RepositoryProvider(CommonProvider commonProvider, LazyProvider provider, TimeAndAkamaiProvider dependencyProvider, LazyProvider secondaryProvider, ProfileRepositoryProvider tertiaryProvider) {
        this.switchId = 8;
        this.module = commonProvider;
        this.provider = provider;
        this.dependencyProvider = dependencyProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    /**
     * Fixes switchId at 3, pairing a MenuRepositoryProvider with dependencyProvider and a
     * DependencyProvider with module, as that branch expects.
     */
    public RepositoryProvider(LazyProvider provider, MenuRepositoryProvider dependencyProvider, DependencyProvider module, LazyProvider secondaryProvider, LazyProvider tertiaryProvider) {
        this.switchId = 3;
        this.provider = provider;
        this.dependencyProvider = dependencyProvider;
        this.module = module;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    // Builds the binding selected by switchId.
    @Override
    public final Object get() {
        // A slot holding a different provider type than its branch casts to throws
        // ClassCastException here, not at construction.
        int i = this.switchId;
        if (i == 0) {
            MenuRepository menuRepository = (MenuRepository) ((MenuRepositoryProvider) this.dependencyProvider).get();
            CustomizationRepository authSettings = (CustomizationRepository) ((MultiProviderFactory) this.secondaryProvider).get();
            CafeSelectionManager cafeSelectionManager = (CafeSelectionManager) this.provider.get();
            // Delegates to another RepositoryProvider, which must be one that yields a MenuLoader,
            // as switchId 3 does.
            MenuLoader menuLoader = (MenuLoader) ((RepositoryProvider) this.tertiaryProvider).get();
            OrderMenuRepository orderMenuRepository = ((AppModule) this.module).provideCheckoutModel(menuRepository, authSettings, cafeSelectionManager, menuLoader);
            // checkNotNull turns a null from the module method into a NullPointerException.
            Preconditions.checkNotNull(orderMenuRepository);
            return orderMenuRepository;
        }
        if (i == 1) {
            GiftCardPurchase giftCardPurchase = new GiftCardPurchase();
            // Fields are set one by one after the no-argument constructor, so the GiftCardPurchase
            // is complete only when this branch returns.
            giftCardPurchase.orderManager = (OrderCartManager) this.provider.get();
            giftCardPurchase.emailValidator = (EmailValidator) ((DispatchProvider) this.module).get();
            giftCardPurchase.accountManager = (AuthManager) this.dependencyProvider.get();
            ((DefaultProvider) this.secondaryProvider).getClass();
            giftCardPurchase.validator = new InputPatterns();
            giftCardPurchase.giftCardService = (GiftCardService) this.tertiaryProvider.get();
            return giftCardPurchase;
        } else if (i == 2) {
            // The five collaborators are passed positionally into the CafeRepository constructor
            // in this order.
            DaoProvider daoProvider = (DaoProvider) ((DaoProviderFactory) this.module).get();
            BasicRepository basicRepository = (BasicRepository) ((DispatchProvider) this.dependencyProvider).get();
            TimeSpanRepository timeSpanRepository = (TimeSpanRepository) ((TimeSpanRepository_Factory) this.secondaryProvider).get();
            CustomCafeContentRepository customCafeContentRepository = (CustomCafeContentRepository) ((CustomCafeContentRepository_Factory) this.provider).get();
            CafeDetailsContentRepository cafeDetailsContentRepository = (CafeDetailsContentRepository) ((CafeDetailsContentRepository_Factory) this.tertiaryProvider).get();
            return new CafeRepository(daoProvider, basicRepository, timeSpanRepository, customCafeContentRepository, cafeDetailsContentRepository);
        } else if (i == 3) {
            MenuService menuService = (MenuService) this.provider.get();
            MenuRepository menuRepository = (MenuRepository) ((MenuRepositoryProvider) this.dependencyProvider).get();
            SharedPreferences sharedPreferences = (SharedPreferences) ((DependencyProvider) this.module).get();
            GlobalConfigModel globalConfigModel = (GlobalConfigModel) this.secondaryProvider.get();
            // schedulesRulesModel is assigned after construction, so MenuLoader's constructor runs
            // while it is still unset.
            MenuLoader menuLoader = new MenuLoader(menuService, menuRepository, sharedPreferences, globalConfigModel);
            menuLoader.schedulesRulesModel = (OrderScheduleRepository) this.tertiaryProvider.get();
            return menuLoader;
        } else if (i == 4) {
            PotentialPriceCalculator potentialPriceCalculator = new PotentialPriceCalculator();
            potentialPriceCalculator.menuModel = (OrderMenuRepository) this.provider.get();
            potentialPriceCalculator.currentCafeModel = (CafeSelectionManager) ((LazyProvider) this.module).get();
            potentialPriceCalculator.resourceUtils = (CartItemFormatter) ((MultiProviderFactory) this.dependencyProvider).get();
            ((PriceFormatterProvider) this.secondaryProvider).getClass();
            potentialPriceCalculator.formatter = new PriceFormatter();
            potentialPriceCalculator.globalConfigModel = (GlobalConfigModel) this.tertiaryProvider.get();
            return potentialPriceCalculator;
        } else if (i == 5) {
            // Reads the stored instance field instead of calling get(), so module,
            // dependencyProvider and tertiaryProvider must be InstanceProvider objects for this
            // id.
            Context context = (Context) ((InstanceProvider) this.module).instance;
            com.stripe.android.googlepaylauncher.n0_2 launcherConfig = (com.stripe.android.googlepaylauncher.n0_2) ((InstanceProvider) this.dependencyProvider).instance;
            ApiClient apiClient = (ApiClient) this.provider.get();
            ConfigHolder configHolder = (ConfigHolder) this.secondaryProvider.get();
            com.stripe.android.a_2 stripeDependencies = (com.stripe.android.a_2) ((InstanceProvider) this.tertiaryProvider).instance;
            return new com.stripe.android.googlepaylauncher.h_2(context, launcherConfig, apiClient, configHolder, stripeDependencies);
        } else if (i == 6) {
            com.stripe.android.payments.core.authentication.b_2 authenticator = (com.stripe.android.payments.core.authentication.b_2) this.provider.get();
            com.stripe.android.payments.core.authentication.n_2 authLauncher = (com.stripe.android.payments.core.authentication.n_2) ((LazyProvider) this.module).get();
            Map map = (Map) ((MapProvider) this.dependencyProvider).get();
            // Unboxing to boolean throws NullPointerException if the stored instance is null.
            boolean booleanValue = (Boolean) ((InstanceProvider) this.secondaryProvider).instance;
            Context context = (Context) ((InstanceProvider) this.tertiaryProvider).instance;
            return new com.stripe.android.payments.core.authentication.a_2(authenticator, authLauncher, map, booleanValue, context);
        } else if (i == 7) {
            // provideContext is applied to the CommonProvider's component directly, so this gets
            // the app Context whatever that CommonProvider's own switchId is.
            Context context = CommonProvider.provideContext(((CommonProvider) this.dependencyProvider).component);
            AuthManager authManager = (AuthManager) this.provider.get();
            SynchronizedRetryUtil synchronizedRetryUtil = (SynchronizedRetryUtil) this.secondaryProvider.get();
            Interceptor interceptor = (Interceptor) ((DispatchProvider) this.tertiaryProvider).get();
            // Here module must be app.di.AppModule, a different type from the AppModule of this
            // package that branch 0 casts to.
            RestAdapterFactory restAdapterFactory = ((app.di.AppModule) this.module).provideRestAdapterFactory(context, authManager, synchronizedRetryUtil, interceptor);
            Preconditions.checkNotNull(restAdapterFactory);
            return restAdapterFactory;
        } else if (i == 8) {
            Context context = CommonProvider.provideContext(((CommonProvider) this.module).component);
            OrderCartManager orderCartManager = (OrderCartManager) this.provider.get();
            // Uses the static getTimeProvider on the TimeAndAkamaiProvider's module rather than
            // that provider's get().
            TimeProvider timeProvider = TimeAndAkamaiProvider.getTimeProvider(((TimeAndAkamaiProvider) this.dependencyProvider).module);
            CafeSelectionManager cafeSelectionManager = (CafeSelectionManager) this.secondaryProvider.get();
            QuantityLimitCalculator availabilityStore = (QuantityLimitCalculator) ((ProfileRepositoryProvider) this.tertiaryProvider).get();
            return new AvailabilityChecker2(context, orderCartManager, timeProvider, cafeSelectionManager, availabilityStore);
        } else {
            // Reached for every switchId outside 0 to 8, including negatives.
            DaoProvider daoProvider = (DaoProvider) ((DaoProviderFactory) this.module).get();
            SidesPersister sidesPersister = (SidesPersister) ((DependencyProvider) this.dependencyProvider).get();
            ModifierGroupPersister modifierGroupPersister = (ModifierGroupPersister) ((DependencyProvider) this.secondaryProvider).get();
            ProductPersister productPersister = (ProductPersister) ((DependencyProvider) this.provider).get();
            SessionHolder sessionHolder = (SessionHolder) ((DispatchProvider) this.tertiaryProvider).get();
            return new ScreenDependencies(daoProvider, sidesPersister, modifierGroupPersister, productPersister, sessionHolder);
        }
    }
}
