/*
 * Resolves one of two objects, picked by the kind each constructor fixes: kind 0 collects nine
 * provider values plus a new StringUtils2 and has AppModule build the AuthManager, kind 1 collects
 * ten values and has PaymentSdkModule build an authentication context. Both constructors store
 * into the same fields, so a field's type and role depend on kind, and get() casts each back to
 * what its constructor put there. This class keeps no result; every get call re-reads its inputs
 * and calls the module again.
 */
package app.di;

import android.content.Context;

import analytics2.AccountAnalytics;
import app.account.ValueProvider;
import app.account2.AccountSession;
import app.account2.PreferenceStore;
import app.account2.PreferenceStoreProvider;
import app.auth2.AuthManager;
import app.auth2.SessionPreferences;
import app.messages.ApiErrorMapper;
import push.PushTokenRegistrar;

import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.utils.StringUtilsFactory;
import com.telneto.bread.common.utils.DispatchProvider;
import inject.InstanceProvider;
import inject.LazyProvider;
import dagger.internal.Preconditions;
import inject.Provider2;
import com.telneto.bread.network.utils.GenericErrorHandler;
import com.telneto.bread.network.utils.GenericErrorHandler_Factory;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import app.injection.SwitchingProvider;
import app.payments.di.FlagSource;
import app.payments.di.PaymentSdkModule;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Provider2 {
    /**
     * Kind 0: the analytics ProviderFactory yielding AccountAnalytics; kind 1: a SwitchingProvider
     * yielding the payment analytics request factory.
     */
    public final Provider2 credentialsProvider;

    /**
     * Kind 0: the GenericErrorHandler factory; kind 1: an InstanceProvider whose stored instance
     * is the instant-app flag.
     */
    public final Provider2 errorHandlerFactory;

    /**
     * Kind 0: the PreferenceStoreProvider yielding the PreferenceStore; kind 1: an
     * InstanceProvider holding the Context.
     */
    public final Provider2 configProvider;

    /**
     * Kind 0 yields the AccountSession; kind 1 yields the IO coroutine context.
     */
    public final LazyProvider storeProvider;

    /**
     * Kind 0 yields the SharedPreferencesHelper; kind 1 holds the live-mode flag.
     */
    public final Provider2 settingsProvider;

    /**
     * In kind 1, holds the no-argument Unit function passed to the payment module as the payment
     * method starter.
     */
    public final Provider2 consentPolicy;

    /**
     * Kind 0 yields the GlobalConfigModel; kind 1 yields the UI coroutine context.
     */
    public final LazyProvider configModelProvider;

    /**
     * Kind 0 yields the PushTokenRegistrar; kind 1 yields the map of return URLs.
     */
    public final LazyProvider clientProvider;

    /**
     * Kind 0 yields the ApiErrorMapper; kind 1 holds the supported 3DS2 card brand set.
     */
    public final Provider2 jobProvider;

    /**
     * Kind 0 yields SessionPreferences; kind 1 is a FlagSource giving the universal-link flag.
     */
    public final Provider2 preferencesProvider;

    /**
     * AppModule for kind 0, PaymentSdkModule for kind 1; cast in get() before the provide call.
     */
    public final Object module;

    /**
     * Only 0 or 1, as fixed by the chosen constructor; get() treats any non-zero value as the
     * payment path.
     */
    public final int kind;

    public DependencyProvider(AppModule module, PreferenceStoreProvider clientFactory, LazyProvider storeProvider,
            GenericErrorHandler_Factory errorHandlerFactory,
            ValueProvider configProvider,
            analytics2.ProviderFactory preferencesProvider,
            StringUtilsFactory pushTokenRegistrarProvider, DispatchProvider jobProvider,
            LazyProvider configModelProvider, ValueProvider settingsProvider,
            ValueProvider credentialsProvider) {
        // Parameters land in fields with other names; the field comments give each field's role,
        // so change the wiring here and in get() together.
        this.kind =0;
        this.module = module;
        this.configProvider = clientFactory;
        this.storeProvider = storeProvider;
        this.errorHandlerFactory = errorHandlerFactory;
        this.configModelProvider = configModelProvider;
        this.clientProvider = configProvider;
        this.credentialsProvider = preferencesProvider;
        this.consentPolicy = pushTokenRegistrarProvider;
        this.jobProvider = jobProvider;
        this.preferencesProvider = settingsProvider;
        this.settingsProvider = credentialsProvider;
    }

    public DependencyProvider(PaymentSdkModule module,
                              InstanceProvider contextProvider,
                              InstanceProvider isInstantAppProvider,
                              LazyProvider ioContextProvider,
                              LazyProvider storeProvider1,
                              LazyProvider uiContextProvider ,
                              SwitchingProvider errorHandlerFactory,
                              InstanceProvider consentPolicy,
                              InstanceProvider jobProvider,
                              FlagSource preferencesProvider,
                              InstanceProvider settingsProvider) {
        // Same cross-wiring as the first constructor: for example the uiContextProvider argument
        // lands in clientProvider and is read as the return-URL map, while storeProvider1 supplies
        // the UI context.
        this.kind =1;
        this.module = module;
        this.configProvider = contextProvider;
        this.storeProvider = ioContextProvider;
        this.errorHandlerFactory = isInstantAppProvider;
        this.configModelProvider = storeProvider1;
        this.clientProvider = uiContextProvider;
        this.credentialsProvider = errorHandlerFactory;
        this.consentPolicy = consentPolicy;
        this.jobProvider = jobProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider =settingsProvider;
    }
    @Override
    public Object get() {
        // kind 0 builds the AuthManager, any other kind the payment authentication object
        switch (kind) {
            case 0: {
                        // Each cast must match what the kind 0 constructor stored; a mismatch
                        // surfaces as ClassCastException when the AuthManager is resolved.
                        PreferenceStore preferenceStore = (PreferenceStore) ((PreferenceStoreProvider)configProvider).get();
                        AccountSession accountSession = (AccountSession) storeProvider.get();
                        GenericErrorHandler errorHandler = ((GenericErrorHandler_Factory)errorHandlerFactory).get();
                        PushTokenRegistrar pushTokenRegistrar = (PushTokenRegistrar) ((ValueProvider)clientProvider).get();
                        AccountAnalytics accountAnalytics = (AccountAnalytics) ((analytics2.ProviderFactory)credentialsProvider).get();
                        // Made here rather than taken from a provider, so each AuthManager built
                        // gets its own instance.
                        StringUtils2 stringUtils = new StringUtils2();
                        ApiErrorMapper apiErrorMapper = (ApiErrorMapper) ((DispatchProvider)jobProvider).get();
                        GlobalConfigModel globalConfigModel = (GlobalConfigModel) configModelProvider.get();
                        SessionPreferences sessionPreferences = (SessionPreferences) ((ValueProvider)preferencesProvider).get();
                        SharedPreferencesHelper sharedPreferencesHelper = (SharedPreferencesHelper) ((ValueProvider)settingsProvider).get();

                        AuthManager authManager = ((AppModule) module)
                                .provideAccountRepository(preferenceStore, accountSession, errorHandler, pushTokenRegistrar, accountAnalytics, stringUtils, apiErrorMapper, globalConfigModel, sessionPreferences, sharedPreferencesHelper);
                        // A null from the module becomes a NullPointerException instead of a null
                        // dependency.
                        Preconditions.checkNotNull(authManager);
                        return authManager;
            }
            default: {
                // InstanceProvider values are read straight from the instance field with no
                // provider call; the Boolean casts unbox, so a null stored flag throws
                // NullPointerException.
                Context context = (Context) ((InstanceProvider)configProvider).instance;
                boolean isInstantApp = (Boolean) ((InstanceProvider)errorHandlerFactory).instance;
                CoroutineContext ioContext = (CoroutineContext) storeProvider.get();
                CoroutineContext uiContext =(CoroutineContext) configModelProvider.get();
                // The map and set casts are unchecked; wrong element types go unnoticed until the
                // payment code uses them.
                Map<String,String> returnUrls = (Map<String,String>) clientProvider.get();
                        PaymentAnalyticsRequestFactory requestFactory= (PaymentAnalyticsRequestFactory) ((SwitchingProvider)credentialsProvider).get();
                        Function0<Unit> addPaymentMethodActivityStarterProvider= (Function0<Unit>) ((InstanceProvider)consentPolicy).instance;
                        Set<String> supported3ds2CardBrands = (Set<String>) ((InstanceProvider)jobProvider).instance;
                        boolean sdkUniversalLink = (Boolean) ((FlagSource) preferencesProvider).get();
                        boolean isLiveMode = (Boolean) ((InstanceProvider) settingsProvider).instance;
                Object authenticationContext = ((PaymentSdkModule) module)
                        .provideAuthenticationContext(context, isInstantApp, ioContext, uiContext,returnUrls,requestFactory,addPaymentMethodActivityStarterProvider,supported3ds2CardBrands,sdkUniversalLink,isLiveMode);
                Preconditions.checkNotNull(authenticationContext);
                return authenticationContext;
            }
        }
    }
}
