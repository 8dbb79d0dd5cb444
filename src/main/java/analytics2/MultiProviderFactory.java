/*
 * Builds one of several app or library objects on demand, with switchIndex choosing which, from
 * four stored providers. Each get() pulls its inputs from the fields first, second, third and
 * extra, casts them to the types the chosen case needs and passes them to a constructor or module
 * method. A provider of the wrong kind fails with ClassCastException only when get() runs, not
 * when the factory is built. The constructors differ only in the order they take the four
 * providers, so callers must match the layout the target case expects.
 */
package analytics2;

import android.content.Context;

import com.telneto.bread.common.utils.CalorieFormatter;
import com.telneto.bread.common.utils.CalorieFormatterFactory;
import com.telneto.bread.common.utils.CartItemFormatter;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.LocationProvider;
import com.telneto.bread.common.utils.PriceFormatter;
import com.telneto.bread.common.utils.PriceFormatterProvider;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.utils.StringUtilsFactory;
import com.telneto.bread.network.models.CurrentMenuVersionHelper;
import com.telneto.bread.network.models.CurrentMenuVersionHelper_Factory;
import com.telneto.bread.network.repositories.MenuRepository;
import com.telneto.bread.network.repositories.MenuRepositoryProvider;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.DeviceIdHelper;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.OrderCartManager;

import app.account.DependencyProvider;
import app.auth2.CustomizationRepository;
import app.data.dao.DaoProvider;
import app.di.AppModule;
import app.factory.CategoryPersister;
import app.factory.CategoryPlacardPersister;
import app.factory.ComboPersister;
import app.factory.EntreeToComboPersister;
import app.factory.OptSetDefaultItemPersister;
import app.factory.OptSetPersister;
import app.factory.SelfServiceSwapPersister;
import app.factory.SidesPersister;
import app.injection.CommonProvider;
import plugin.ScanPlugin;
import app.payments.scan.CardScanFactoryProvider;
import app.cart.upsell.TargetFeatureFlags;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import inject.InstanceProvider;
import inject.LazyProvider;
import dagger.internal.Preconditions;
import inject.Provider2;

public final class MultiProviderFactory implements Provider2 {

    /**
     * Selects the case in get(). Values 0 through 7 are explicit, and any other value, negative
     * ones included, builds an OptSetPersister.
     */
    public final int switchIndex;
    public final Object extra;
    public final LazyProvider first;
    public final Provider2 third;
    public final LazyProvider second;

    /**
     * Takes extra first and the index last. Here third must be a Provider2 and extra may be any
     * object, which the cases cast as needed.
     */
    public MultiProviderFactory(Object extra, LazyProvider first, Provider2 third, LazyProvider second, int switchIdx) {
        this.switchIndex = switchIdx;
        this.extra = extra;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Sets the same fields as above, but the argument order is first, second, extra, third, and
     * extra is typed as Provider2 on the way in.
     */
    public MultiProviderFactory(LazyProvider first, LazyProvider second, Provider2 extra, Provider2 third, int switchIdx) {
        this.switchIndex = switchIdx;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.third = third;
    }

    /**
     * Fixes switchIndex at 0, so objects built this way always produce GeofenceAnalytics. third
     * holds the DependencyProvider and extra the LazyProvider, which case 0 casts back to those
     * types.
     */
    public MultiProviderFactory(LazyProvider p2, LazyProvider p3, DependencyProvider d2, LazyProvider d1) {
        switchIndex = 0;
        this.first = p2;
        this.second = p3;
        this.third = d2;
        this.extra = d1;
    }

    @Override
    public final Object get() {
        switch (switchIndex) {
            // Inputs are fetched in the order first, second, third, extra and handed to
            // GeofenceAnalytics in that same order.
            case 0: {
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) first.get();
                OrderCartManager orderCartManager = (OrderCartManager) second.get();
                SharedPreferencesHelper sharedPreferencesHelper = (SharedPreferencesHelper) ((DependencyProvider) third).get();
                LocationProvider locationProvider = (LocationProvider) ((LazyProvider) extra).get();
                return new GeofenceAnalytics(analyticsTracker, orderCartManager, sharedPreferencesHelper, locationProvider);
            }
            case 1: {
                Context context = CommonProvider.provideContext(((CommonProvider) first).component);
                ((PriceFormatterProvider) second).getClass();
                PriceFormatter priceFormatter = new PriceFormatter();
                ((CalorieFormatterFactory) extra).getClass();
                CalorieFormatter calorieFormatter = new CalorieFormatter();
                ((StringUtilsFactory) third).getClass();
                StringUtils2 stringUtils2 = new StringUtils2();
                return new CartItemFormatter(context, priceFormatter, calorieFormatter, stringUtils2);
            }
            case 2: {
                // Cases 2 and 3 read the public instance field of InstanceProvider directly
                // instead of calling get(), so the stored value is used as is.
                Function0 function0 = (Function0) ((InstanceProvider) first).instance;
                Function0 function02 = (Function0) ((InstanceProvider) second).instance;
                com.stripe.android.googlepaylauncher.n0_2 googlePayArgument = (com.stripe.android.googlepaylauncher.n0_2) ((InstanceProvider) extra).instance;
                com.stripe.android.a_2 stripeArgument = (com.stripe.android.a_2) ((InstanceProvider) third).instance;
                return new com.stripe.android.e_2(function0, function02, googlePayArgument, stripeArgument);
            }
            case 3: {
                com.stripe.android.u_2 stripeComponent = (com.stripe.android.u_2) first.get();
                // Unboxing the stored Boolean throws NullPointerException if the instance is null.
                boolean flag = (Boolean) ((InstanceProvider) second).instance;
                Function0 function03 = (Function0) ((InstanceProvider) extra).instance;
                Set set = (Set) ((InstanceProvider) third).instance;
                return new com.stripe.android.payments.core.authentication.threeds2.i_2(stripeComponent, flag, function03, set);
            }
            case 4: {
                com.stripe.android.core.networking.d_2 networkingComponent = (com.stripe.android.core.networking.d_2) first.get();
                com.stripe.android.core.networking.g_2 networkingService = (com.stripe.android.core.networking.g_2) second.get();
                // extra must be a CardScanFactoryProvider here; its get() supplies the ScanPlugin.
                ScanPlugin scanPlugin = (ScanPlugin) ((CardScanFactoryProvider) extra).get();
                com.stripe.android.stripecardscan.cardscan.j_2 cardScanArgument = (com.stripe.android.stripecardscan.cardscan.j_2) ((InstanceProvider) third).instance;
                return new com.stripe.android.stripecardscan.cardscan.e0_2(networkingComponent, networkingService, scanPlugin, cardScanArgument);
            }
            case 5: {
                // extra is used as the AppModule itself rather than a provider. Its method
                // receives the three fetched values in the order flags, preferences, device id.
                TargetFeatureFlags targetFeatureFlags = (TargetFeatureFlags) first.get();
                SharedPreferencesHelper sharedPreferencesHelper = (SharedPreferencesHelper) ((DependencyProvider) third).get();
                DeviceIdHelper deviceIdHelper = (DeviceIdHelper) second.get();
                GlobalConfigModel globalConfigModel = ((AppModule) extra).provideGlobalConfigModel(targetFeatureFlags, sharedPreferencesHelper, deviceIdHelper);
                // checkNotNull throws NullPointerException when the module returns null, so this
                // case never hands back a null GlobalConfigModel.
                Preconditions.checkNotNull(globalConfigModel);
                return globalConfigModel;
            }
            case 6: {
                // The fields play different roles here than in case 5: extra gives the
                // MenuRepository, first the MenuService, third the version helper and second the
                // GlobalConfigModel.
                MenuRepository menuRepository = (MenuRepository) ((MenuRepositoryProvider) extra).get();
                MenuService menuService = (MenuService) first.get();
                CurrentMenuVersionHelper currentMenuVersionHelper = (CurrentMenuVersionHelper) ((CurrentMenuVersionHelper_Factory) third).get();
                GlobalConfigModel globalConfigModel = (GlobalConfigModel) second.get();
                return new CustomizationRepository(menuRepository, menuService, currentMenuVersionHelper, globalConfigModel);
            }
            case 7: {
                // Cases 7 and up need first to be an app.di.DaoProviderFactory whose get() yields a
                // DaoProvider.
                DaoProvider daoProvider = (DaoProvider) ((app.di.DaoProviderFactory) first).get();
                CategoryPersister categoryPersister = (CategoryPersister) ((DependencyProvider) second).get();
                SidesPersister sidesPersister = (SidesPersister) ((DependencyProvider) extra).get();
                CategoryPlacardPersister categoryPlacardPersister = (CategoryPlacardPersister) ((DispatchProvider) third).get();
                return new ComboPersister(daoProvider, categoryPersister, sidesPersister, categoryPlacardPersister);
            }
            default: {
                // Mirrors case 7's field layout: first is again a DaoProviderFactory, second and
                // extra are DependencyProviders and third is a DispatchProvider.
                DaoProvider daoProvider2 = (DaoProvider) ((app.di.DaoProviderFactory) first).get();
                OptSetDefaultItemPersister optSetDefaultItemPersister = (OptSetDefaultItemPersister) ((DependencyProvider) second).get();
                SelfServiceSwapPersister selfServiceSwapPersister = (SelfServiceSwapPersister) ((DependencyProvider) extra).get();
                EntreeToComboPersister entreeToComboPersister = (EntreeToComboPersister) ((DispatchProvider) third).get();
                return new OptSetPersister(daoProvider2, optSetDefaultItemPersister, selfServiceSwapPersister, entreeToComboPersister);
            }
        }
    }
}
