/*
 * Keeps the most recently fetched app configuration and answers feature-flag and content queries
 * from it, falling back to defaults (mostly false or null) while none is stored. loadGlobalConfig
 * creates the fetch task once, gives it a fresh callback, and, if the task is not already running,
 * hands deviceIdHelper a CartRefreshAction built from this model. The static runAppConfigTask then
 * calls the task. A successful non-null result replaces the stored config, resets and prefetches
 * the target flags, saves the maintenance message and posts a ConfigResult. A failure posts a
 * ConfigResult with no config and leaves the stored one in place.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.CartOffers;
import com.telneto.bread.common.models.CategoryMerchandisingCard;
import com.telneto.bread.common.models.ClientVersion;
import com.telneto.bread.common.models.CutleryOptOutData;
import com.telneto.bread.common.models.DataPrivacy;
import com.telneto.bread.common.models.GlobalConfig;
import com.telneto.bread.common.models.GlobalConfigDisclaimers;
import com.telneto.bread.common.models.GlobalConfigKt;
import com.telneto.bread.common.models.GlobalConfigMessage;
import com.telneto.bread.common.models.LegalDisclaimers;
import com.telneto.bread.common.models.MessageInboxInfo;
import com.telneto.bread.common.models.CyreRixExclusiveData;
import com.telneto.bread.common.models.NewMenuNavigation;
import com.telneto.bread.common.models.OrderConfirmationContent;
import com.telneto.bread.common.models.OrderStatusWindow;
import com.telneto.bread.common.models.PDPRelatedRecommendations;
import com.telneto.bread.common.models.PlacardTagMapping;
import com.telneto.bread.common.models.SmsOptIn;
import com.telneto.bread.common.models.SplashEnum;
import com.telneto.bread.common.models.SubscriptionCartUpsell;
import com.telneto.bread.common.models.SuggestedMenuSearchTerms;
import com.telneto.bread.common.models.TermsAndConditions;
import com.telneto.bread.common.models.TippingData;
import com.telneto.bread.common.models.WeekendYP2Data;
import com.telneto.bread.common.models.globalconfig.CafeReimagined;
import com.telneto.bread.common.models.home.AppOnboardingData;
import com.telneto.bread.common.models.home.HomeScreenCards;
import com.telneto.bread.common.models.home.JoinCyreRixCard;
import com.telneto.bread.common.models.seasonal.CarouselData;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.network.fetchtasks.AppConfigFetchTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events2.ConfigResult;

import kotlin.Unit;

import app.cart.upsell.TargetFeatureFlags;

/**
 * Scoped as one instance per injector, so every class that injects this model reads and replaces
 * the same stored config.
 */
@Singleton
public class GlobalConfigModel {

    /**
     * Null until the first successful fetch, and never reset to null afterwards. That is why each
     * getter below checks it before reading from it.
     */
    GlobalConfig globalConfig;

    private final SharedPreferencesHelper mSharedPreferences;

    /**
     * Filled only through setUpsellModalContent, not from a fetch, so a new config does not change
     * or clear it.
     */
    private GlobalConfig.Yp2UpsellModal upsellModalContent;
    /**
     * Created lazily by loadGlobalConfig and reused on later calls; fetchAppConfig dereferences
     * it, so loadGlobalConfig must run before runAppConfigTask.
     */
    private AppConfigFetchTask appConfigFetchTask;
    /**
     * The single client-version object handed to the fetch task when the task is first created.
     */
    private final ClientVersion mClientVersion = new ClientVersion();
    private final DeviceIdHelper deviceIdHelper;


    private final TargetFeatureFlags targetServiceModel;

    @Inject
    public GlobalConfigModel(
            SharedPreferencesHelper sharedPreferencesHelper,
    TargetFeatureFlags targetServiceModel,
            DeviceIdHelper deviceIdHelper
    ) {

        this.mSharedPreferences = sharedPreferencesHelper;
        this.targetServiceModel = targetServiceModel;
        this.deviceIdHelper = deviceIdHelper;
    }

    public GlobalConfig getConfig() {
        return globalConfig;
    }

    /**
     * Each call replaces the callback on the shared task, so only the newest callback hears about
     * a result, even one for a fetch started earlier.
     */
    public void loadGlobalConfig() {
        if (appConfigFetchTask == null) {
            appConfigFetchTask = new AppConfigFetchTask(mClientVersion);
        }
        appConfigFetchTask.setBackgroundTask(true);
        appConfigFetchTask.setCallback(new RetrofitTaskCallback<GlobalConfig>() {
            @Override
            public void onSuccess(GlobalConfig config) {
                // A null success payload is ignored entirely: the stored config stays, the target
                // flags are untouched and no ConfigResult is posted, so listeners waiting on that
                // event hear nothing.
                if (config != null) {
                    // Stored before the next calls because saveMaintenanceMessage reads this
                    // field. The event is posted last, so a listener calling getConfig already
                    // sees the new value.
                    globalConfig = config;
                    targetServiceModel.resetAndPrefetch();
                    saveMaintenanceMessage();
                    EnforcerProvider.getInstance().post(new ConfigResult(config, null));
                }
            }
            @Override
            public void onException(TelnetoException exception) {
                // On failure the previously stored config is kept, so getters keep answering from
                // the last good fetch, or from defaults if none succeeded.
                EnforcerProvider.getInstance().post(new ConfigResult(null, exception));
            }
        });

        // While a fetch is in flight, no new action is scheduled, yet the callback above has still
        // been swapped. For example, two quick calls start one fetch, and its result reaches only
        // the second callback.
        if (!appConfigFetchTask.isRunning()) {
            deviceIdHelper.invoke(new com.telneto.bread.features.home.CartRefreshAction(this,25));
        }
    }
    /**
     * Static entry that runs the fetch; it returns whatever fetchAppConfig returns, which here is
     * null.
     */
    public static Unit runAppConfigTask(GlobalConfigModel globalConfigModel) {
        return globalConfigModel.fetchAppConfig();
    }

    /**
     * Starts the task built in loadGlobalConfig; it has no null check of its own, so calling it
     * before loadGlobalConfig fails on the null task.
     */
    private Unit fetchAppConfig() {
        appConfigFetchTask.call();
        return null;
    }
    public boolean isDataPrivacyOptOutEnabled() {
        return globalConfig != null && globalConfig.isDataPrivacyOptOutEnabled();
    }

    public boolean isCvvVerificationForEmailEnabled() {
        return globalConfig != null && globalConfig.isCvvVerificationForEmailEnabled();
    }

    public Integer getCreditCardExpirationYearsInFuture() {
        // Gives 12 when no config is loaded; with a config, the config's own value is returned
        // unchanged.
        return globalConfig != null ? globalConfig.getCreditCardExpirationYearsInFuture() : 12;
    }

    public boolean isEGiftCardsEnabled() {
        return globalConfig != null && globalConfig.getEgiftCardsEnabled();
    }

    public boolean isGoGreenEnabled() {
        return globalConfig != null && globalConfig.isGoGreenEnabled();
    }

    public boolean getIsMenuCriticalityEnabled() {
        return globalConfig != null && globalConfig.isMenuCriticalityEnabled();
    }

    public boolean isShowHomeScreenNotificationCenterEnabled() {
        return globalConfig != null && globalConfig.isShowHomeScreenNotificationCenterEnabled();
    }

    public MessageInboxInfo getMessageInboxInfo() {
        return globalConfig != null ? globalConfig.getMessageInboxInfo() : null;
    }

    public boolean isAppDownloadIncentiveEnabled() {
        return globalConfig != null && globalConfig.isAppDownloadIncentiveV2Enabled();
    }
    public boolean isTelnetoAtNightEnabled() {
        return globalConfig != null && globalConfig.getTelnetoAtNightEnabled();
    }
    public boolean isOrderConfirmationMarketingCardsEnabled() {
        return globalConfig != null && globalConfig.isOrderConfirmationMarketingCardsEnabled();
    }

    public boolean isWeekendYP2Enabled() {
        return globalConfig != null && globalConfig.isWeekendYP2Enabled();
    }

    public boolean isDPELearnMoreModalEnabled() {
        return globalConfig != null && globalConfig.isDPELearnMoreModalEnabled();
    }

    /**
     * Guest-only mode is reported from the config's failed health check flag, not from a separate
     * mode flag.
     */
    public boolean isGuestOnlyModeEnabled() {
        return globalConfig != null && globalConfig.isHealthCheckFailed();
    }

    public String getMenuCriticalityCacheVersion() {
        return globalConfig != null ? globalConfig.getMenuCriticalityCacheVersion() : null;
    }

    public GlobalConfigMessage getHomeScreenMessage() {
        return globalConfig != null ? globalConfig.getGlobalConfigMessage() : null;
    }

    public boolean isMultiFactorAuthEnabled() {
        return globalConfig != null && globalConfig.isMultiFactorAuthEnabled();
    }

    public boolean isRealtimeInventoryEnabled() {
        return globalConfig != null && globalConfig.isRealtimeInventoryEnabled();
    }
    public boolean isRadarEnabled() {
        return globalConfig != null && globalConfig.isRadarEnabled();
    }

    public boolean isCashierReimaginedEnabled() {
        return globalConfig != null && globalConfig.isCashierReimaginedEnabled();
    }

    public boolean isOneTimePasscodeEnabled() {
        return globalConfig != null && globalConfig.isOneTimePasscodeEnabled();
    }

    public boolean isCoffeeCardEnabled() {
        return globalConfig != null && globalConfig.isCoffeeCardEnabled();
    }

    public boolean isEnhancedDynamicPricingEnabled() {
        return globalConfig != null && globalConfig.isEnhancedDynamicPricingEnabled();
    }

    public boolean isSubscriberDynamicPricingEnabled() {
        return globalConfig != null && globalConfig.isSubscriberDynamicPricingEnabled();
    }

    public AppOnboardingData getAppOnboarding() {
        return globalConfig != null ? globalConfig.getAppOnboarding() : null;
    }

    public NewMenuNavigation getNewMenuNavigation() {
        return globalConfig != null ? globalConfig.getNewMenuNavigation() : null;
    }

    public String getMerchantID() {
        // Returns null both when no config is loaded and when the config has no merchant ID.
        return globalConfig != null && globalConfig.getMerchantID() != null ? globalConfig.getMerchantID() : null;
    }

    public String getChaseMerchantID() {
        return globalConfig != null && globalConfig.getChaseMerchantID() != null ? globalConfig.getChaseMerchantID() : null;
    }

    public SmsOptIn getSmsOptIn() {
        return globalConfig != null ? globalConfig.getSmsOptIn() : null;
    }

    public Integer getFuturePayPalDays() {
        // Null, not zero, when no config is loaded, so callers unboxing this Integer must handle
        // null.
        return null == globalConfig ? null : globalConfig.getPayPalFutureOrderDays();
    }

    public Integer getWalletFutureDays() {
        return null == globalConfig ? null : globalConfig.getWalletFutureDays();
    }

    public boolean areWalletPaymentsEnabled() {
        // Unlike the other flags, this one defaults to true: with no config loaded, wallet
        // payments count as enabled.
        return null == globalConfig || globalConfig.isWalletPaymentEnabled();
    }

    public boolean areParkingSpotsEnabled() {
        return null != globalConfig && globalConfig.isParkingSpotSelectionEnabled();
    }

    public boolean isPlayReviewEnabled() {
        return null != globalConfig && globalConfig.isPlayReviewEnabled();
    }

    public JoinCyreRixCard getJoinCyreRixCardData() {
        return globalConfig != null ? globalConfig.getJoinCyreRixCard() : null;
    }

    public String getLastTermsOfUseUpdate() {
        return globalConfig != null ? globalConfig.getLastTermsOfUseUpdate() : null;
    }

    public boolean isEGiftCardCartUpsellEnabled() {
        return null != globalConfig && globalConfig.isEGiftCardCartUpsellEnabled();
    }

    public boolean isGiftCardAsSubscriptionsPaymentEnabled() {
        return null != globalConfig && globalConfig.isGiftCardAsSubscriptionsPaymentEnabled();
    }

    public boolean areSubscriptionsEnabled() {
        return null != globalConfig && globalConfig.isSubscriptionEnabled();
    }

    public boolean isSubscriptionCartUpsellEnabled() {
        return globalConfig != null && globalConfig.isSubscriptionCartUpsellEnabled();
    }

    public boolean isShowBrazeHomeScreenPromotionalCardsEnabled() {
        return globalConfig != null && globalConfig.isShowBrazeHomeScreenPromotionalCardsEnabled();
    }

    public boolean isHomeCafeGeolocationLookupEnabled() {
        return globalConfig != null && globalConfig.isHomeCafeGeolocationLookupEnabled();
    }

    public boolean isGiftCardAddable() {
        // Only the exact, case-sensitive state "active" counts. Any other state, or a null state,
        // gives false.
        return globalConfig != null && "active".equals(globalConfig.getGiftCardState());
    }

    public Map<String, PlacardTagMapping> getPlacardTagMappings() {
        return globalConfig != null ? globalConfig.getPlacardTagMappings() : null;
    }

    public TippingData getTippingData() {
        return globalConfig != null ? globalConfig.getTippingData() : null;
    }

    public List<GlobalConfig.CartUpsell> getCartUpsellMerchandising() {
        // Gives an empty list when no config is loaded, but returns the config's own value as it
        // is once one is loaded.
        return globalConfig != null ? globalConfig.getCartUpsellMerchandising() : Collections.emptyList();
    }

    public GlobalConfig.ComboConversion getComboConversion() {
        return globalConfig != null ? globalConfig.getComboConversion() : null;
    }

    public int getMaxRewards() {
        // The field is passed as it is, null included, so the Kotlin helper decides the value when
        // no config is loaded. The same holds for getModifierCap below.
        return GlobalConfigKt.getMaxRewardsAmount(globalConfig);
    }

    public int getModifierCap() {
        return GlobalConfigKt.getModifierCapAmount(globalConfig);
    }

    public CutleryOptOutData getCutleryOptOutData() {
        return globalConfig != null ? globalConfig.getCutleryOptOutData() : null;
    }

    public WeekendYP2Data getWeekendYP2Data() {
        return globalConfig != null ? globalConfig.getWeekendYP2Data() : null;
    }

    public boolean areHomeRewardsEnabled() {
        return globalConfig != null && globalConfig.getHomeRewardsEnabled();
    }

    public Long getSubscriptionDefaultCafeId() {
        return globalConfig != null ? globalConfig.getSubscriptionDefaultCafeId() : null;
    }

    public long getDefaultSubscriptionProgramId() {
        // Defaults to program id 1 when no config is loaded.
        return globalConfig != null ? globalConfig.getDefaultSubscriptionProgramId() : 1;
    }

    public boolean isDeliverySmsEnabled() {
        return globalConfig != null && globalConfig.isDeliverySmsEnabled();
    }

    public boolean isTroveEnabled() {
        return globalConfig != null && globalConfig.isTroveEnabled();
    }

    public boolean isPayPalEnabledForCafe(CafeModel cafeModel) {
        // True only when the global PayPal flag is on and the cafe has the "payment-payfast"
        // feature. cafeModel is dereferenced without a null check once the flag is on.
        if (globalConfig != null && globalConfig.isPayPalEnabled()) {
            String ppFeature = "payment-payfast";
            return cafeModel.hasFeature(ppFeature);
        }
        return false;
    }

    public boolean isStoredPayPalEnabled() {
        return globalConfig != null && globalConfig.isStoredPayPalEnabled();
    }

    public CyreRixExclusiveData getCyreRixExclusiveData() {
        return globalConfig != null ? globalConfig.getCyreRixExclusiveData() : null;
    }

    public boolean isPickupSMSEnabledForCafe(CafeModel selectedCafe) {
        // All four checks must pass, and they run in order. A null cafe gives false instead of
        // throwing because the null check comes before hasFeature.
        return globalConfig != null && globalConfig.isPickupSmsEnabled() && selectedCafe != null && selectedCafe.hasFeature("pickup-sms");
    }

    public TermsAndConditions getTermsAndConditions() {
        return globalConfig != null ? globalConfig.getTermsAndConditions() : null;
    }

    public boolean isZipCodeRePromptEnabled() {
        return globalConfig != null && globalConfig.isZipCodeRePromptEnabled();
    }

    public boolean showOffersImageOnRewardsScreen() {
        // The config value is a nullable Boolean, so the null check comes before unboxing; a
        // missing value gives false.
        return globalConfig != null && globalConfig.getShowOffersImageOnRewardsScreen() != null
                ? globalConfig.getShowOffersImageOnRewardsScreen() : false;
    }

    public Map<String, List<CategoryMerchandisingCard>> getCategoryMerchandisingCards() {
        return globalConfig != null ? globalConfig.getProductListMerchandisingCards() : null;
    }

    public GlobalConfig.HomeMenu getHomeMenuFooterItems() {
        return globalConfig != null ? globalConfig.getHomeMenu() : null;
    }

    public boolean showHomeBanner() {
        return globalConfig != null && globalConfig.getShowHomeBanner();
    }

    public boolean isKountEnabled() {
        return globalConfig != null && globalConfig.isKountEnabled();
    }

    public boolean isCVVEnforcedForFoodOrders() {
        return globalConfig != null && globalConfig.isCvvVerificationEnabled();
    }

    public boolean isEnhancedSubscriptionConfirmationEnabled() {
        return globalConfig != null && globalConfig.isEnhancedSubscriptionConfirmationEnabled();
    }

    public boolean isProductCardStylingEnabled() {
        return globalConfig != null && globalConfig.isProductCardStylingEnabled();
    }

    public boolean isSearchServiceEnabled() {
        return globalConfig != null && globalConfig.isSearchServiceEnabled();
    }

    public boolean isCartOffersEnabled() {
        return globalConfig != null && globalConfig.isCartOffersEnabled();
    }

    public boolean isChallengesEnabled() {
        return globalConfig != null && globalConfig.isChallengesEnabled();
    }

    public CarouselData getCarouselData() {
        // Returns null when no config is loaded; otherwise it gives the config's carousel data,
        // which may itself be null.
        CarouselData carouselData = null;
        if (globalConfig == null) {
            return carouselData;
        }
        return globalConfig.getCarouselData();
    }

    public GlobalConfigDisclaimers getDisclaimers() {
        return globalConfig != null ? globalConfig.getDisclaimers() : null;
    }

    public SuggestedMenuSearchTerms getSuggestedMenuSearchTerms() {
        return globalConfig != null ? globalConfig.getSuggestedMenuSearchTerms() : null;
    }

    public SubscriptionCartUpsell.Content getSubscriptionCartUpsellContent() {
        // Returns null when either the config or its subscription cart upsell is missing, so
        // getContent is never called on null.
        return globalConfig != null && globalConfig.getSubscriptionCartUpsell() != null
                ? globalConfig.getSubscriptionCartUpsell().getContent() : null;
    }

    public String makeItASweetDealRuleCode() {
        return globalConfig != null ? globalConfig.getMakeItASweetDealRuleCode() : null;
    }

    public boolean isEnhancedAllergensEnabled() {
        return globalConfig != null && globalConfig.isEnhancedAllergensEnabled();
    }

    public GlobalConfig.MenuSearchHeaders getMenuSearchHeaders() {
        return globalConfig != null ? globalConfig.getMenuSearchHeaders() : null;
    }

    public boolean isDPERewardCarouselCardEnabled() {
        return globalConfig != null && globalConfig.isDPERewardCarouselCardEnabled();
    }

    public boolean isNewSubscriptionDrawerUpsellEnabled() {
        return globalConfig != null && globalConfig.isNewSubscriptionDrawerUpsellEnabled();
    }

    public OrderConfirmationContent getOrderConfirmationContent() {
        return globalConfig != null ? globalConfig.getOrderConfirmationCards() : null;
    }

    public boolean isCharityRoundUpEnabled() {
        return globalConfig != null && globalConfig.isCharityRoundUpEnabled();
    }

    public boolean isSignInGatingEnabled() {
        return globalConfig != null && globalConfig.isSignInGatingEnabled();
    }

    public GlobalConfig.MerchandisingOffersContent getMerchandisingOffersContent() {
        return globalConfig != null ? globalConfig.getMerchandisingOffersContent() : null;
    }

    public boolean isBrazeLimitedTimeOffersEnabled() {
        return globalConfig != null && globalConfig.isBrazeLimitedTimeOffersEnabled();
    }

    public boolean isContactlessDineInEnabled() {
        return globalConfig != null && globalConfig.isContactlessDineInEnabled();
    }

    public CafeReimagined getCafeReimagined() {
        return globalConfig != null ? globalConfig.getCafeReimagined() : null;
    }

    public PDPRelatedRecommendations getPDPRelatedRecommendations() {
        return globalConfig != null ? globalConfig.getPDPRelatedRecommendations() : null;
    }

    public DataPrivacy getDataPrivacyContent() {
        return globalConfig != null ? globalConfig.getDataPrivacy() : null;
    }

    public boolean isYP2ConversionEnabled() {
        return globalConfig != null && globalConfig.isYP2ConversionEnabled();
    }

    public boolean isFutureOrdersEnabled() {
        return globalConfig != null && globalConfig.isFutureOrdersEnabled();
    }

    public boolean isSavingsArrayEnabled() {
        return globalConfig != null && globalConfig.isSavingsArrayEnabled();
    }

    public Map<String, GlobalConfig.YP2Tier> yp2ContentCardData() {
        return globalConfig != null ? globalConfig.getYp2MerchandisingCard() : null;
    }

    public GlobalConfig.DestinationInformation getDestinationInformation() {
        return globalConfig != null ? globalConfig.getDestinationInformation() : null;
    }

    /** The config's texts (the tab headings …); empty texts while no config, or none in it, is loaded. */
    public GlobalConfig.Strings getStrings() {
        // Never returns null. When no config or no strings are loaded, a new default Strings
        // instance is built on every call.
        GlobalConfig.Strings strings = globalConfig != null ? globalConfig.getStrings() : null;
        return strings != null ? strings : new GlobalConfig.Strings();
    }

    public HomeScreenCards getHomeScreenCards() {
        return globalConfig != null ? globalConfig.getHomeScreenCards() : null;
    }

    public String yP2ValueConstructPrefix() {
        return globalConfig != null ? globalConfig.getYP2ValueConstructPrefix() : null;
    }

    public boolean isYp2MenuContentCardEnabled() {
        return globalConfig != null && globalConfig.isYp2MenuContentCardEnabled();
    }

    public boolean isYp2MenuPostOrderSetupEnabled() {
        return globalConfig != null && globalConfig.isYp2MenuPostOrderSetupEnabled();
    }

    public GlobalConfig.Yp2UpsellModal getUpsellModalContent() {
        // Returns only what was last passed to setUpsellModalContent, or null if it was never set.
        return upsellModalContent;
    }

    public void setUpsellModalContent(final GlobalConfig.Yp2UpsellModal upsellModal) {
        upsellModalContent = upsellModal;
    }

    public LegalDisclaimers getLegalDisclaimers() {
        return globalConfig != null ? globalConfig.getLegalDisclaimers() : null;
    }

    public boolean isDoorDashDirectDisabled() {
        // Reports the config's tracker-disabled flag; false while no config is loaded.
        return globalConfig != null && globalConfig.isDoorDashTrackerDisabled();
    }

    public OrderStatusWindow getOrderStatusWindow() {
        return globalConfig != null ? globalConfig.getOrderStatusWindow() : null;
    }

    public CartOffers getCartOffers() {
        return globalConfig != null ? globalConfig.getCartOffers() : null;
    }

    public boolean isSubscriptionSipSummaryEnabled() {
        return null != globalConfig && globalConfig.isSubscriptionSipSummaryEnabled();
    }

    public boolean isPercentageServiceFeeEnabled() {
        // Flag read through a get-style accessor rather than an is-style one; false when no config
        // is loaded.
        return globalConfig != null && globalConfig.getPercentageServiceFeeEnabled();
    }

    /**
     * Checks the config it is given, not the stored field, and never stores it. The argument must
     * not be null. Maintenance wins over an upgrade prompt; for example, a config in maintenance
     * mode that also carries the version error key returns MAINTENANCE.
     */
    public SplashEnum validateVersionResult(GlobalConfig globalConfig) {
        if (globalConfig.isMaintenanceMode()) {
            return SplashEnum.MAINTENANCE;
        }

        // An upgrade is signalled only by this exact error key; any other key, or none, falls
        // through to the cache check.
        if ("mobile.appConfigService.client.version.error".equals(globalConfig.getErrorMessageKey())) {
            return SplashEnum.UPGRADE;
        }

        final String imageCache = globalConfig.getImageCache();

        // Writes only when the incoming cache version differs from the saved one. Objects.equals
        // treats two nulls as equal, so a null version with nothing saved causes no write.
        if (!Objects.equals(imageCache, mSharedPreferences.preferences.getString("IMAGE_CACHE_VERSION", null))) {
            // apply() writes asynchronously. A differing value, null included, replaces what was
            // saved under IMAGE_CACHE_VERSION.
            mSharedPreferences.preferences.edit().putString("IMAGE_CACHE_VERSION", imageCache).apply();
        }

        // Reached for any config that is neither in maintenance nor flagged for an upgrade,
        // whether or not the cache version changed.
        return SplashEnum.SUCCESS;

    }

    /**
     * Saves the stored config's maintenance message to preferences, but only when there is one and
     * it differs from the saved message by equals. A missing message never clears an older saved
     * one.
     */
    public void saveMaintenanceMessage() {
        final GlobalConfig.MaintenanceMessage newMaintenanceMessage;

        if (globalConfig != null ) {
            newMaintenanceMessage = globalConfig.getMaintenanceMessage();
        }
        else
        {
         newMaintenanceMessage = null;
        }
        // Returns early when no config is loaded, the config has no message, or the message equals
        // the saved one. This skips rewriting the same JSON on every successful fetch.
        if (newMaintenanceMessage == null || newMaintenanceMessage.equals(mSharedPreferences.getMaintenanceMessage())) {
            return;
        }

        // Serialized with the helper's own Gson and written under MAINTENANCE_MESSAGE. That key is
        // presumably read back through getMaintenanceMessage for the comparison above.
        String json = mSharedPreferences.gson.toJson(newMaintenanceMessage);
        mSharedPreferences.preferences.edit().putString("MAINTENANCE_MESSAGE", json).apply();

    }
}
