/*
 * Dagger module that builds the app's shared objects from the TelnetoApp passed to its
 * constructor. Providers marked @Singleton are created once per component and handed to every
 * dependent; unmarked ones build a new object on each injection. The single unqualified
 * SharedPreferences binding feeds SharedPreferencesHelper, and through it the survey handler and
 * the payment and cart managers. The remaining providers supply @Named string templates for image
 * addresses, written with Java format placeholders.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.compose.foundation.lazy.layout.q2_2;

import app.account2.AccountSession;

import analytics2.CartAnalytics;
import analytics2.CheckoutAnalytics;
import analytics2.OnboardingAnalytics;

import app.auth2.AuthManager;
import app.auth2.CustomizationRepository;

import app.cart.chase.ChaseEnabledChecker;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver;
import com.telneto.bread.common.utils.DateHelper;
import com.telneto.bread.common.utils.ImageLoader;
import com.telneto.bread.common.utils.ItemQueue;
import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.common.utils.SelfServiceSwapper;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.views.DidYouMeanDialogFragment;
import com.telneto.bread.common.views.survey.SurveyFeedbackHandler;
import com.telneto.bread.common.views.survey.SurveyMarker;
import com.telneto.bread.network.models.CafeModelFactory;
import com.telneto.bread.network.models.CafesModel;
import com.telneto.bread.network.repositories.CafeLeadTimeStore;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.network.repositories.CartItemRepository;
import com.telneto.bread.network.repositories.FavoriteCartItemRepository;
import com.telneto.bread.network.repositories.MenuRepository;
import com.telneto.bread.network.repositories.SurveyRepository;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.CreditCardsService;
import com.telneto.bread.network.utils.CartResetCheck;
import com.telneto.bread.network.utils.CrashlyticsHelper;
import com.telneto.bread.network.utils.DeliveryInfoTranslator;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.MenuLoader;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;
import com.telneto.bread.order.model.CartEnrichmentProvider;
import com.telneto.bread.payments.PaymentMethodsManager;
import com.telneto.bread.repositories.RewardsRepository;

import dagger.Provides;

import app.data.dao.DaoProvider;

import java.util.ArrayList;

import javax.inject.Named;
import javax.inject.Singleton;

import app.factory.MinLeadTimePersister;

import app.analytics5.BrazeManager;

import app.messages.ApiErrorMapper;

import plugins.TextPlugin;

import app.spans.LineBreakPlugin;
import app.spans.TextRenderer;

import app.cart.upsell.TargetFeatureFlags;

public final class AppModule {
    /**
     * Source of the application context and resources for the providers below; it is held for the
     * module's lifetime.
     */
    public final TelnetoApp app;

    public AppModule(TelnetoApp app) {
        this.app = app;
    }

    /**
     * One instance, built from the application context and AuthManager. OrderCartManager takes it
     * as a dependency, so both refer to the same object.
     */
    @Provides
    @Singleton
    public BrazeManager provideHdManager(Context context, AuthManager authManager) {
        return new BrazeManager(context, authManager);
    }

    /**
     * Has no dependencies. Being a singleton, every injection point shares one repository and
     * whatever state it keeps.
     */
    @Provides
    @Singleton
    public RewardsRepository provideRepositories() {
        return new RewardsRepository();
    }

    /**
     * Unscoped, so each injection assembles a new builder and a new renderer.
     */
    @Provides
    public TextRenderer provideImageLoader() {
        // Builds the renderer from the application context with its plugins
        Context context = provideAppContext();
        // The context comes from calling provideAppContext directly rather than from the graph, so
        // it is this module's application context.
        q2_2 builder = new q2_2(context);
        TextPlugin textPlugin = new TextPlugin();
        // TextPlugin is appended before LineBreakPlugin, so the ArrayList read from the builder
        // holds them in that order when the renderer is produced.
        ArrayList plugins = (ArrayList) builder.c;
        plugins.add(textPlugin);
        plugins.add(new LineBreakPlugin());
        return builder.a();
    }

    /**
     * A single session object, built from the crash helper and the string utilities.
     */
    @Provides
    @Singleton
    public AccountSession provideErrorReporter(CrashlyticsHelper crashlyticsHelper, StringUtils2 stringUtils) {
        return new AccountSession(crashlyticsHelper, stringUtils);
    }

    @Provides
    @Singleton
    public ImageLoader provideUtils() {
        return new ImageLoader();
    }

    /**
     * PaymentMethodsManager, OrderCartManager and OrderMenuRepository each take this as a
     * parameter. Because it is a singleton, they all receive the same selection manager.
     */
    @Provides
    @Singleton
    public CafeSelectionManager provideOrderRepository(CafeRepository cafeRepository, GlobalConfigModel globalConfigModel) {
        return new CafeSelectionManager(cafeRepository, globalConfigModel);
    }

    @Provides
    @Singleton
    public TelnetoRadarReceiver provideRadarManager() {
        return new TelnetoRadarReceiver();
    }

    /**
     * Arguments are passed to the constructor in parameter order. OrderCartManager is a dependency
     * here, but its own provider does not ask for this manager, so Dagger can build the cart
     * manager first without a cycle.
     */
    @Provides
    @Singleton
    public PaymentMethodsManager providePaymentModel(Context context, GlobalConfigModel globalConfigModel, AuthManager authManager, SharedPreferences sharedPreferences, SharedPreferencesHelper sharedPreferencesHelper, OnboardingAnalytics onboardingAnalytics, ChaseEnabledChecker chaseEnabledChecker, CafeSelectionManager cafeSelectionManager, CreditCardsService creditCardsService, RsaEncryptor rsaEncryptor, OrderCartManager orderCartManager) {
        return new PaymentMethodsManager(context, globalConfigModel, authManager, sharedPreferences, sharedPreferencesHelper, onboardingAnalytics, chaseEnabledChecker, cafeSelectionManager, creditCardsService, rsaEncryptor, orderCartManager);
    }

    /**
     * The constructor's order differs from this parameter list: sharedPreferences and
     * sharedPreferencesHelper go after itemQueue and before stringUtils, and selfServiceSwapper
     * goes last. Any edit to the call must follow the constructor's order.
     */
    @Provides
    @Singleton
    public OrderCartManager provideOrderModel(CartAnalytics cartAnalytics, CartService cartService, CartResetCheck cartResetCheck, CartEnrichmentProvider cartEnrichmentProvider, CheckoutAnalytics checkoutAnalytics, CafeSelectionManager cafeSelectionManager, DeliveryInfoTranslator deliveryInfoTranslator, GlobalConfigModel globalConfigModel, MenuLoader menuLoader, OrderMenuRepository orderMenuRepository, AuthManager authManager, ApiErrorMapper apiErrorMapper, ItemQueue itemQueue, StringUtils2 stringUtils, CafeLeadTimeStore cafeLeadTimeStore, TargetFeatureFlags targetFeatureFlags, CafeNetworkRepository cafeNetworkRepository, DateHelper dateHelper, BrazeManager brazeManager, SharedPreferences sharedPreferences, SharedPreferencesHelper sharedPreferencesHelper, SelfServiceSwapper selfServiceSwapper) {
        return new OrderCartManager(cartAnalytics, cartService, cartResetCheck, cartEnrichmentProvider, checkoutAnalytics, cafeSelectionManager, deliveryInfoTranslator, globalConfigModel, menuLoader, orderMenuRepository, authManager, apiErrorMapper, itemQueue, sharedPreferences, sharedPreferencesHelper, stringUtils, cafeLeadTimeStore, targetFeatureFlags, cafeNetworkRepository, dateHelper, brazeManager, selfServiceSwapper);
    }

    /**
     * Unscoped: each injection gets a new store over the injected DaoProvider and persister.
     */
    @Provides
    public CafeLeadTimeStore provideNetworkHelper(DaoProvider daoProvider, MinLeadTimePersister minLeadTimePersister) {
        return new CafeLeadTimeStore(daoProvider, minLeadTimePersister);
    }

    /**
     * All three parameters are unqualified DaoProvider, so Dagger fills each one from the same
     * binding.
     */
    @Provides
    public CartItemRepository provideCompositeRepository(DaoProvider daoProvider, DaoProvider daoProvider2, DaoProvider daoProvider3) {
        return new CartItemRepository(daoProvider, daoProvider2, daoProvider3);
    }

    @Provides
    @Singleton
    public OrderMenuRepository provideCheckoutModel(MenuRepository menuRepository, CustomizationRepository customizationRepository, CafeSelectionManager cafeSelectionManager, MenuLoader menuLoader) {
        return new OrderMenuRepository(menuRepository, customizationRepository, cafeSelectionManager, menuLoader);
    }

    /**
     * Its CartItemRepository comes from the unscoped provider above, so each favorites repository
     * gets its own cart item repository.
     */
    @Provides
    public FavoriteCartItemRepository provideMenuRepository(CartItemRepository cartItemRepository, DaoProvider daoProvider) {
        return new FavoriteCartItemRepository(cartItemRepository, daoProvider);
    }

    /**
     * Unscoped model built from a factory and two cafe repositories, so each injection gets a new
     * model.
     */
    @Provides
    public CafesModel provideCafesModel(CafeModelFactory cafeModelFactory, CafeRepository cafeRepository, CafeNetworkRepository cafeNetworkRepository) {
        return new CafesModel(cafeModelFactory, cafeRepository, cafeNetworkRepository);
    }

    @Provides
    public SharedPreferences provideTokenPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE. This is the only SharedPreferences binding here, so every
        // unqualified SharedPreferences injection, including those in the payment and cart
        // managers, reads this one named file. Android returns the same instance for the same name
        // within a process.
        return context.getSharedPreferences("TOKEN_SHARED_PREFERENCE", 0);
    }

    @Provides
    public SharedPreferencesHelper providePreferenceStore(SharedPreferences sharedPreferences) {
        // Builds a new helper on each injection, each wrapping the preferences file above.
        return new SharedPreferencesHelper(sharedPreferences);
    }

    @Provides
    public SurveyMarker provideSurveyManager(SharedPreferencesHelper sharedPreferencesHelper) {
        // Binds the SurveyMarker interface to SurveyFeedbackHandler. Its SurveyRepository is
        // created here rather than injected, so each call makes a new one.
        return new SurveyFeedbackHandler(sharedPreferencesHelper, new SurveyRepository());
    }

    @Provides
    @Named("category_hero_image")
    public String provideCategoryHeroImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/cathero/crop/%1$s.jpg.transform/mobile-hero-category-%2$s/image";
    }

    @Provides
    public Context provideAppContext() {
        // Returns the application context rather than an activity, so singletons that keep it do
        // not hold on to a screen.
        return this.app.getApplicationContext();
    }

    @Provides
    @Named("curated_hero_image")
    public String provideCuratedHeroImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/curated-cathero/%1$s.jpg.transform/mobile-hero-home-%2$s/image";
    }

    @Provides
    @Named("static_merchandising")
    public String provideStaticMerchandisingUri() {
        // A fixed prefix ending in a slash, with no placeholder.
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/merchandising/";
    }

    @Provides
    @Named("egift_card_banner_image")
    public String provideEgiftCardBannerImageUri() {
        // Only %1$s is filled; the template ends with an imageAggVer query parameter that has an
        // empty value.
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/misc/%1$s.png?imageAggVer=";
    }

    @Provides
    @Named("gift_card_image")
    public String provideGiftCardImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/egift/%1$s?imageAggVer=";
    }

    @Provides
    @Named("home_messaging_image")
    public String provideHomeMessagingImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/homepage/modal/%1$s.png.transform/catering-original/image";
    }

    @Provides
    @Named("home_screen_cards_uri")
    public String provideHomeScreenCardsUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/homepage/rect/dark/%1$s.jpg.transform/mobile-hero-home-%2$s/image";
    }

    @Provides
    @Named("icon_image_dark_uri")
    public String provideIconImageDarkUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/icons/dark/%1$s.png.transform/mobile-category-icons-category-listing-%2$s/image";
    }

    @Provides
    @Named("icon_image_uri")
    public String provideIconImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/icons/%1$s.png.transform/mobile-category-icons-category-listing-%2$s/image";
    }

    @Provides
    @Named("ingredient_image")
    public String provideIngredientImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/ingredients/%1$s.png.transform/mobile-ingredient-customize-list-%2$s/image";
    }

    @Provides
    @Named("rewards_large_icon_image")
    public String provideRewardsLargeIconImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/rewards/large-size/reward%1$s.png.transform/mobile-rewards-icons-rewards-page-%2$s/image";
    }

    @Provides
    @Named("menu_background_image_uri")
    public String provideMenuBackgroundImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/menu-nav/%1$s";
    }

    @Provides
    @Named("menu_image_uri")
    public String provideMenuImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/menu-nav/clipped/%1$s";
    }

    @Provides
    @Named("merchandising")
    public String provideMerchandisingImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/merchandising/%s.png?imageAggVer=";
    }

    @Provides
    @Named("offer_categories")
    public String provideOfferCategoriesImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/offer-categories/%1$s.jpg.transform/catering-original/image";
    }

    @Provides
    @Named("offer_details_image")
    public String provideOfferDetailsImageUri() {
        // Only the host is fixed and the whole path comes from the argument. An argument of
        // "/offers/a.png" yields the host followed directly by that path.
        return "https://www.bakery-cafe.example%1$s";
    }

    @Provides
    @Named("option_rewards_small_icon_image")
    public String provideOptionRewardsSmallIconImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/rewards/dark/cart-size/%1$s.png.transform/mobile-rewards-icons-rewards-page-%2$s/image";
    }

    @Provides
    @Named("order_status_icon")
    public String provideOrderStatusIconUri() {
        // Plain %s placeholders take arguments in order, so here they behave like %1$s followed by
        // %2$s.
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/orderConfirmation/%s.png.transform/mobile-category-icons-category-listing-%s/image";
    }

    @Provides
    @Named("order_status_image")
    public String provideOrderStatusImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/orderConfirmation/%s.png.transform/mobile-hero-pdp-%s/image";
    }

    @Provides
    @Named("pick_up_in_cafe_image")
    public String providePickUpInCafeImageUri() {
        // A single sequential %s at the end of the path.
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/orderConfirmation/pickup-instructions/%s";
    }

    @Provides
    @Named("placard_details_image_uri")
    public String providePlacardDetailsImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/detail/menu/dark/%1$s.jpg.transform/mobile-hero-pdp-%2$s/image";
    }

    @Provides
    @Named("placard_list_card_image_uri")
    public String providePlacardListCardImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/detail/menu/dark/%1$s.jpg.transform/mobile-product-card-%2$s/image";
    }

    @Provides
    @Named("placard_list_curated_image_uri")
    public String providePlacardListCuratedImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/detail/curated-menu/%1$s.jpg.transform/mobile-product-2up-cards-%2$s/image";
    }

    @Provides
    @Named("placard_list_image_rect_uri")
    public String providePlacardListImageRectUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/grid/rect/%1$s.jpg.transform/mobile-rectangular-%2$s/image";
    }

    @Provides
    @Named("placard_list_image_uri")
    public String providePlacardListImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/grid/dark/%1$s.png.transform/mobile-product-2up-cards-%2$s/image";
    }

    @Provides
    @Named("premium_placard_list_image_uri")
    public String providePremiumPlacardListImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/grid/dark/badged/%1$s.png.transform/mobile-product-2up-cards-%2$s/image";
    }

    @Provides
    @Named("product_badge_image_uri")
    public String provideProductBadgeImageUri() {
        // Two arguments joined by a hyphen with no extension: "new" and "x" end the path with
        // merchandising/new-x.
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/merchandising/%1$s-%2$s";
    }

    @Provides
    @Named("rewards_small_icon_image")
    public String provideRewardsSmallIconImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/rewards/dark/cart-size/reward%1$s.png.transform/mobile-rewards-icons-rewards-page-%2$s/image";
    }

    @Provides
    @Named("seasonal_fav_image_uri")
    public String provideSeasonalFavImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/homepage/dark/%1$s.jpg.transform/mobile-hero-home-%2$s/image";
    }

    @Provides
    @Named("side_icon_uri")
    public String provideSideIconUri() {
        // A fixed prefix ending in a slash, with no placeholder.
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/icons/";
    }

    @Provides
    @Named("subscriptions_image")
    public String provideSubscriptionsImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/subscriptions/%1$s.png.transform/mobile-hero-home-%2$s/image";
    }

    @Provides
    @Named("subscriptions_coffee_image")
    public String provideSubscriptionsCoffeeImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/subscriptions/%1$s";
    }

    @Provides
    @Named("subscriptions_referral_image")
    public String provideSubscriptionsReferralImageUri() {
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/subscriptions/%1$s.jpg.transform/catering-original/image";
    }

    @Provides
    @Named("subscriptions_upsell_image")
    public String provideSubscriptionsUpsellImageUri() {
        // %1$s and %2$s sit side by side with no separator, so "a" and "b" produce "ab.png".
        return "https://www.bakery-cafe.example/content/dam/bakerycafe/menu-omni/mobile/subscriptions/%1$s%2$s.png.transform/catering-original/image";
    }

    /**
     * The fragment is created with its no-argument constructor, which Android also uses when it
     * recreates a fragment.
     */
    @Provides
    public DidYouMeanDialogFragment didYouMeanDialogFragment() {
        // A new address suggestion dialog for each screen that asks (the delivery start screen).
        return new DidYouMeanDialogFragment();
    }

    @Provides
    public Resources provideResources() {
        // The application's resources, reflecting its current configuration.
        return this.app.getResources();
    }
}
