/*
 * Builds app-wide objects for a Dagger graph from one stored app instance. Singleton methods yield
 * one shared object per component; unmarked ones run again on each injection. Bindings chain
 * through parameters: DeviceIdHelper feeds GlobalConfigModel, which with SessionPreferences feeds
 * AuthManager, which RestAdapterFactory then needs.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.account2.AccountSession;
import app.account2.AppAccountAuthenticator;
import app.account2.PreferenceStore;
import app.auth2.AuthManager;
import app.auth2.SessionPreferences;
import app.cart.upsell.TargetFeatureFlags;
import app.messages.ApiErrorMapper;
import analytics2.AccountAnalytics;
import analytics2.AnalyticsTracker;
import analytics2.NavigationAnalytics;
import push.PushTokenRegistrar;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.network.utils.AkamaiManager;
import com.telneto.bread.network.utils.CrashlyticsHelper;
import com.telneto.bread.network.utils.DeviceIdHelper;
import com.telneto.bread.network.utils.GenericErrorHandler;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.PushNotificationPreference;
import com.telneto.bread.network.utils.RestAdapterFactory;
import com.telneto.bread.network.utils.SynchronizedRetryUtil;
import com.telneto.bread.network.utils.TimeProvider;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;

public final class AppModule {

    /**
     * Returned as the Application binding and passed to the manager and authenticator
     * constructors.
     */
    public final TelnetoApp app;

    public AppModule(TelnetoApp app) {
        this.app = app;
    }

    @Provides public Application provideApplication() {
        return app;
    }

    /**
     * Unscoped: each injection gets a new SystemTimeProvider reading the system clock.
     */
    @Provides  public TimeProvider provideTimeProvider() {
        return new SystemTimeProvider();
    }

    @Provides
    @Singleton
    public AkamaiManager provideAkamaiManager() {
        return new AkamaiManager(app);
    }

    /**
     * Context and crash helper come from other bindings; this single helper is what
     * GlobalConfigModel receives.
     */
    @Provides
    @Singleton
    public DeviceIdHelper provideDeviceIdHelper(Context context, CrashlyticsHelper crashlyticsHelper) {
        return new DeviceIdHelper(context, crashlyticsHelper);
    }

    /**
     * Unscoped, so every injection gets a fresh wrapper over the Context.
     */
    @Provides
    public PushNotificationPreference providePushNotificationPreference(Context context) {
        return new PushNotificationPreference(context);
    }

    @Provides
    @Singleton
    public GlobalConfigModel provideGlobalConfigModel(TargetFeatureFlags featureFlags,
            SharedPreferencesHelper sharedPreferencesHelper, DeviceIdHelper deviceIdHelper) {
        // The constructor takes the prefs helper first and the flags second, the reverse of this
        // method's parameter order.
        return new GlobalConfigModel(sharedPreferencesHelper, featureFlags, deviceIdHelper);
    }

    /**
     * Unscoped: a new authenticator around the stored app for each injection.
     */
    @Provides
    public AppAccountAuthenticator provideAppState() {
        return new AppAccountAuthenticator(app);
    }

    /**
     * Uses the unqualified SharedPreferences binding, the same one AnalyticsTracker gets below.
     */
    @Provides
    public SessionPreferences provideSettingsStore(SharedPreferences cookieStore) {
        return new SessionPreferences(cookieStore);
    }

    /**
     * The interceptor is the binding named DebugUrlInterceptor; since AuthManager is a parameter,
     * it is resolved before this factory.
     */
    @Provides
    @Singleton
    public RestAdapterFactory provideRestAdapterFactory(Context context,
                                                        AuthManager authManager,
                                                        SynchronizedRetryUtil synchronizedRetryUtil,
                                                        @Named("DebugUrlInterceptor") Interceptor debugUrlInterceptor) {
        return new RestAdapterFactory(context, authManager, synchronizedRetryUtil, debugUrlInterceptor);
    }


    @Provides
    @Singleton
    public AuthManager provideAccountRepository(PreferenceStore preferenceStore,
            AccountSession accountSession,
            GenericErrorHandler errorHandler,
            PushTokenRegistrar pushTokenRegistrar,
            AccountAnalytics accountAnalytics,
            StringUtils2 stringUtils,
            ApiErrorMapper apiErrorMapper,
            GlobalConfigModel globalConfigModel,
            SessionPreferences sessionPreferences,
            SharedPreferencesHelper sharedPreferencesHelper) {
        // Constructor order differs from the parameter list: config model and session preferences
        // follow the error handler, and the prefs helper comes before string utils and error
        // mapper.
        return new AuthManager(preferenceStore, accountSession, errorHandler, globalConfigModel,
                sessionPreferences, pushTokenRegistrar, accountAnalytics, sharedPreferencesHelper, stringUtils, apiErrorMapper);
    }

    @Provides
    @Singleton
    public AnalyticsTracker provideTokenStore(AccountSession accountSession, SharedPreferences preferences) {

        // One tracker per component, built from the account session and unqualified
        // SharedPreferences.
        return new AnalyticsTracker(accountSession, preferences);
    }

    /**
     * Unscoped wrapper; all instances share the singleton AnalyticsTracker.
     */
    @Provides
    public NavigationAnalytics provideSessionManager(AnalyticsTracker manager) {
        return new NavigationAnalytics(manager);
    }

}
