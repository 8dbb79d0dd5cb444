/*
 * Acts as one switch-based provider. Each instance holds a case number, a primary object and a
 * secondary provider, and get() uses the case number to decide how to cast those two and which
 * object to build. Twenty-one numbered cases and a default cover module calls and direct
 * constructor calls. Instances can be chained, because several cases read their input from another
 * DependencyProvider's get(). get() keeps no result, so every call repeats the work of its case.
 */
package app.account;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.auth2.SessionPreferences;
import app.data.dao.DaoProvider;
import app.di.SwitchServiceProvider;
import app.factory.BundleProvider;
import app.factory.CategoryPersister;
import app.factory.ComboV2ComponentPersister;
import app.factory.ComboV2Persister;
import app.factory.DayOffsetPersister;
import app.factory.DefaultItemAllergenContentPersister;
import app.factory.ListComposite;
import app.factory.ModifierGroupPersister;
import app.factory.ModifierItemPersister;
import app.factory.OptSetDefaultItemPersister;
import app.factory.PlacardPersister;
import app.factory.ProductItemAllergenPersister;
import app.factory.ProductItemPersister;
import app.factory.ProductPersister;
import app.factory.QuantityRuleSetPersister;
import app.factory.ReplacementRecommendationsPersister;
import app.factory.SelfServiceSwapDestinationPersister;
import app.factory.SelfServiceSwapPersister;
import app.factory.SessionComposite;
import app.factory.SideItemPersister;
import app.factory.SidesPersister;
import app.factory.SubCategoryPersister;
import app.injection.AppModule;
import app.injection.CommonProvider;
import app.injection.RepositoryProvider;
import app.injection.SwitchingProvider;
import app.inject2.StripeRequestProvider;
import inject.InstanceProvider;
import inject.LazyProvider;
import dagger.internal.Preconditions;
import inject.Provider2;
import logging.Logger;
import app.payments.di.WeChatPayHandlerModule;
import app.payments.scan.StripeCoreModule;
import app.di.providers.ProvidersModule;
import push.PushTokenRegistrar;

import com.telneto.bread.cafe.usecase.FindCafeUseCase;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.GenericTargetFactory;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.services.CafeService;
import com.telneto.bread.network.utils.ErrorResponseUtil;
import com.telneto.bread.network.utils.ErrorResponseUtil_Factory;
import com.telneto.bread.network.utils.PushNotificationPreference;
import com.stripe.android.core.networking.g_2;
import com.stripe.android.core.networking.j_2;

import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Provider2 {
    /**
     * Picks the branch in get(). Values 0 to 20 select a numbered case; any other value, negative
     * ones included, falls through to the logger branch.
     */
    public final int switchId;
    /**
     * Secondary input whose real type depends on switchId: a CommonProvider, another
     * DependencyProvider, an InstanceProvider and so on. It is cast, not checked, inside get().
     */
    public final LazyProvider provider;

    /**
     * Nothing is validated here. A factory or provider of the wrong type for the chosen switchId
     * shows up only as a ClassCastException when get() runs.
     */
    public DependencyProvider(Object obj, LazyProvider lazyProvider, int i) {
        this.switchId = i;
        this.factory = obj;
        this.provider = lazyProvider;
    }

    /**
     * Primary input, usually the module or factory for the case. It is typed as Object so that one
     * class can hold any of them.
     */
    public final Object factory;

    @Override // app.internal.Provider2
    public final Object get() {
        switch (this.switchId) {
            case 0:
                ErrorResponseUtil errorResponseUtil = (ErrorResponseUtil) ((ErrorResponseUtil_Factory) this.factory).get();
                ((GenericTargetFactory) this.provider).getClass();
                return new ErrorSnackbarShower(errorResponseUtil, new SnackbarHelper());
            case 1:
                // The Context is read from the CommonProvider's component field, so this case
                // expects provider, not factory, to be the CommonProvider.
                Context provideContext = CommonProvider.provideContext(((CommonProvider) this.provider).component);
                AppModule appModule = (AppModule) this.factory;
                SharedPreferences provideTokenPreferences = appModule.provideTokenPreferences(provideContext);
                // Dagger's checkNotNull throws NullPointerException if the module returned null,
                // so a null never reaches the caller of get().
                Preconditions.checkNotNull(provideTokenPreferences);
                return provideTokenPreferences;
            case 2:
                AppModule appModule2 = (AppModule) this.factory;
                // Expects provider to be another DependencyProvider that yields SharedPreferences,
                // such as one with switchId 1. That chained get() builds its value again on each
                // call.
                Object obj = ((DependencyProvider) this.provider).get();
                SharedPreferencesHelper providePreferenceStore = appModule2.providePreferenceStore((SharedPreferences) obj);
                Preconditions.checkNotNull(providePreferenceStore);
                return providePreferenceStore;
            case 3:
                return new FindCafeUseCase((CafeRepository) ((RepositoryProvider) this.factory).get(), (CafeService) this.provider.get());
            case 4:
                // Hands over the values held in the two InstanceProviders' instance fields, both
                // cast to Function0.
                return new j_2((Function0) ((InstanceProvider) this.factory).instance, (Function0) ((InstanceProvider) this.provider).instance);
            case 5:
                app.di.AppModule appModule3 = (app.di.AppModule) this.factory;
                // Same chaining as case 2, but the SharedPreferences feed the settings store of
                // the other AppModule type.
                Object obj2 = ((DependencyProvider) this.provider).get();
                SessionPreferences provideSettingsStore = appModule3.provideSettingsStore((SharedPreferences) obj2);
                Preconditions.checkNotNull(provideSettingsStore);
                return provideSettingsStore;
            case 6:
                Context provideContext2 = CommonProvider.provideContext(((CommonProvider) this.provider).component);
                app.di.AppModule appModule4 = (app.di.AppModule) this.factory;
                PushNotificationPreference providePushNotificationPreference = appModule4.providePushNotificationPreference(provideContext2);
                Preconditions.checkNotNull(providePushNotificationPreference);
                return providePushNotificationPreference;
            case 7:
                // The module's singleton instance is used instead of factory; here factory only
                // supplies the Application.
                StripeCoreModule scanSdkProvider = StripeCoreModule.INSTANCE;
                Application application = (Application) ((InstanceProvider) this.factory).instance;
                Function0 function = (Function0) ((com.stripe.android.googlepaylauncher.j_2) this.provider).get();
                g_2 createNetworkClient = scanSdkProvider.provideStripeClient(application, function);
                Preconditions.checkNotNull(createNetworkClient);
                return createNetworkClient;
            case 8:
                // The roles are reversed compared with cases 1 and 6. Here factory is the
                // CommonProvider, and provider is a chained DependencyProvider whose get() must
                // return a PushNotificationPreference, which case 6 produces.
                Context provideContext3 = CommonProvider.provideContext(((CommonProvider) this.factory).component);
                Object obj3 = ((DependencyProvider) this.provider).get();
                return new PushTokenRegistrar(provideContext3, (PushNotificationPreference) obj3);
            case 9:
                // Cases 9 to 18 share one shape: a DaoProvider from factory plus one child
                // persister from provider, both passed to a constructor. Factory is a
                // DaoProviderFactory through case 16 and a SwitchServiceProvider in cases 17 and
                // 18.
                DaoProvider daoProvider = (DaoProvider) ((app.di.DaoProviderFactory) this.factory).get();
                SubCategoryPersister subCategoryPersister = (SubCategoryPersister) ((DispatchProvider) this.provider).get();
                return new CategoryPersister(daoProvider, subCategoryPersister);
            case 10:
                return new ComboV2Persister((DaoProvider) ((app.di.DaoProviderFactory) this.factory).get(), (ComboV2ComponentPersister) ((SessionComposite) this.provider).get());
            case 11:
                DaoProvider daoProvider2 = (DaoProvider) ((app.di.DaoProviderFactory) this.factory).get();
                ModifierItemPersister modifierItemPersister = (ModifierItemPersister) ((SwitchingProvider) this.provider).get();
                return new ModifierGroupPersister(daoProvider2, modifierItemPersister);
            case 12:
                DaoProvider daoProvider3 = (DaoProvider) ((app.di.DaoProviderFactory) this.factory).get();
                DefaultItemAllergenContentPersister defaultItemAllergenContentPersister = (DefaultItemAllergenContentPersister) ((ListComposite) this.provider).get();
                return new OptSetDefaultItemPersister(daoProvider3, defaultItemAllergenContentPersister);
            case 13:
                return new PlacardPersister((DaoProvider) ((app.di.DaoProviderFactory) this.factory).get(), (ReplacementRecommendationsPersister) ((DispatchProvider) this.provider).get());
            case 14:
                return new ProductItemPersister((DaoProvider) ((app.di.DaoProviderFactory) this.factory).get(), (ProductItemAllergenPersister) ((BundleProvider) this.provider).get());
            case 15:
                // Chains to another DependencyProvider for the ProductItemPersister, which case 14
                // builds. A product persister therefore pulls in an item persister, and that in
                // turn pulls in the item's allergen persister.
                return new ProductPersister((DaoProvider) ((app.di.DaoProviderFactory) this.factory).get(), (ProductItemPersister) ((DependencyProvider) this.provider).get());
            case 16:
                return new QuantityRuleSetPersister((DaoProvider) ((app.di.DaoProviderFactory) this.factory).get(), (DayOffsetPersister) ((DispatchProvider) this.provider).get());
            case 17:
                return new SelfServiceSwapPersister((DaoProvider) ((SwitchServiceProvider) this.factory).get(), (SelfServiceSwapDestinationPersister) ((DispatchProvider) this.provider).get());
            case 18:
                return new SidesPersister((DaoProvider) ((SwitchServiceProvider) this.factory).get(), (SideItemPersister) ((SwitchingProvider) this.provider).get());
            case 19:
                return new StripeRequestProvider((com.stripe.android.core.networking.d_2) ((com.telneto.bread.features.profile.respositories.RepositoryProvider) this.factory).get(), (g_2) this.provider.get());
            case 20:
                WeChatPayHandlerModule weChatPayHandlerModule = (WeChatPayHandlerModule) this.factory;
                Object obj4 = this.provider.get();
                com.stripe.android.payments.core.authentication.d_2 provideNextActionHandler = weChatPayHandlerModule.provideNextActionHandler((com.stripe.android.payments.core.authentication.o_2) obj4);
                Preconditions.checkNotNull(provideNextActionHandler);
                return provideNextActionHandler;
            // Reached by every switchId outside 0 to 20.
            default:
                ProvidersModule providersModule = (ProvidersModule) this.factory;
                // Unboxes the provider's Boolean. A null value throws NullPointerException here,
                // before provideLogger is reached.
                boolean booleanValue = ((Boolean) ((Provider2) this.provider).get()).booleanValue();
                Logger provideLogger = providersModule.provideLogger(booleanValue);
                Preconditions.checkNotNull(provideLogger);
                return provideLogger;
        }
    }
}
