package app.di2

/**
 * The app component: what the application provides and the classes it injects.
 * [DaggerAppComponent] is the one implementation.
 */
interface AppComponent {
    // part: compose
    // end: compose
    // part: androidx
    // end: androidx
    // part: outside
    // end: outside
    // part: common
    // end: common
    // part: network
    // The network layer: each Retrofit service (one instance, built by ServiceModule through
    // ServiceFactory and the app's RestAdapterFactory), the global config model, and the
    // fetch tasks and helpers that inject themselves.
    val onPremiseServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.OnPremiseService>
    val oneTimePasscodeServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.OneTimePasscodeService>
    val orderServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.OrderService>
    val orderStatusServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.OrderStatusService>
    val pegServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.PegService>
    val phoneNumberServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.PhoneNumberService>
    val recoveryServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.RecoveryService>
    val registrationServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.RegistrationService>
    val subscriptionServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.SubscriptionService>
    val surveyServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.SurveyService>
    val twoFactorAuthServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.TwoFactorAuthService>
    val uRampServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.URampService>
    val userDetailsServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.UserDetailsService>
    val userServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.UserService>
    val pastOrderServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.PastOrderService>
    val bringgServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.BringgService>
    val socialServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.SocialService>
    val payPalServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.PayPalService>
    val accountServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.AccountService>
    val addCreditCardServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.AddCreditCardService>
    val addGiftCardServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.AddGiftCardService>
    val addressServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.AddressService>
    val appConfigServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.AppConfigService>
    val authenticationServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.AuthenticationService>
    val cafeServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.CafeService>
    val calculatePriceServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.CalculatePriceService>
    val campusCardServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.CampusCardService>
    val cartServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.CartService>
    val menuModelProvider: inject.Provider2<com.telneto.bread.order.MenuModel>
    val changePasswordServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.ChangePasswordService>
    val creditCardsServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.CreditCardsService>
    val deliveryServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.DeliveryService>
    val discountServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.DiscountService>
    val emailPreferencesServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.EmailPreferencesService>
    val emailVerificationServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.EmailVerificationService>
    val favoriteCafeServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.FavoriteCafeService>
    val favoritesServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.FavoritesService>
    val giftCardServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.GiftCardService>
    val loginServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.LoginService>
    val loyaltyServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.LoyaltyService>
    val menuSearchServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.MenuSearchService>
    val menuServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.MenuService>
    val offersServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.OffersService>
    val restAdapterFactory: com.telneto.bread.network.utils.RestAdapterFactory
    val globalConfigModelProvider: javax.inject.Provider<com.telneto.bread.network.utils.GlobalConfigModel>
    val globalConfigModel: javax.inject.Provider<com.telneto.bread.network.utils.GlobalConfigModel>
    fun inject(interceptor: com.telneto.bread.network.utils.ApiInterceptor)
    fun inject(preference: com.telneto.bread.network.utils.PushNotificationPreference)
    fun inject(helper: com.telneto.bread.network.utils.NetworkErrorHelper)
    val rewardsRepositoryProvider: javax.inject.Provider<com.telneto.bread.repositories.RewardsRepository>
    val cartModelProvider: javax.inject.Provider<com.telneto.bread.order.CartModel>
    val subscriptionsModelProvider: javax.inject.Provider<com.telneto.bread.subscriptions.SubscriptionManager>
    val paymentsModelProvider: javax.inject.Provider<com.telneto.bread.payments.PaymentMethodsManager>
    val dynamicPricingProvider: javax.inject.Provider<com.telneto.bread.order.DynamicPricing>
    val orderHistoryRepositoryProvider: javax.inject.Provider<com.telneto.bread.order.repository.OrderHistoryRepository>
    val cartUiModel: javax.inject.Provider<com.telneto.bread.order.CafeSelectionManager>
    val orderRepository: javax.inject.Provider<com.telneto.bread.order.OrderMenuRepository>
    val favoriteItemsModelProvider: javax.inject.Provider<app.payment3.FavoritesLoader>
    val cafeNetworkRepositoryProvider: javax.inject.Provider<com.telneto.bread.network.repositories.CafeNetworkRepository>
    val cafeRepositoryProvider: javax.inject.Provider<com.telneto.bread.network.repositories.CafeNetworkRepository>
    val cartModel: javax.inject.Provider<com.telneto.bread.order.CartModel>
    val telnetoAccountManager: javax.inject.Provider<app.auth2.AuthManager>
    val subscriptionsModel: javax.inject.Provider<com.telneto.bread.subscriptions.SubscriptionManager>
    val cartService: javax.inject.Provider<com.telneto.bread.network.services.CartService>
    val onPremiseService: javax.inject.Provider<com.telneto.bread.network.services.OnPremiseService>
    val discountService: javax.inject.Provider<com.telneto.bread.network.services.DiscountService>
    // end: network
    // part: app
    fun inject(flags: app.cart.upsell.TargetFeatureFlags)
    // end: app
    // part: home
    // The activity bases, filled from the component's single instances.
    fun inject(activity: com.telneto.bread.common.BaseOmniActivity)
    fun inject(activity: com.telneto.bread.common.BaseLoginActivity)
    // The same injection under the name SurveyActivity, ScanningActivity and ChangeOrder call.
    fun injectActivity(activity: com.telneto.bread.common.BaseOmniActivity)
    // end: home
    // part: menu
    // end: menu
    // part: features, views, subscriptions, account, order
    fun inject(dependencies: com.telneto.bread.features.CartSummaryDependencies)
    fun injectOffersCard(card: com.telneto.bread.views.rewards.OffersCard)
    // end: features, views, subscriptions, account, order
    // part: account
    /** The phone step's selection state (phone.PhoneSelectionState's init): its number check. */
    fun inject(state: phone.PhoneSelectionState)
    /** The reset/change password view model's init: its repository, session and config. */
    fun inject(viewModel: com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel)
    /** The remove-campus-card screen's init: its activity base's members and the card deleter. */
    fun inject(activity: com.telneto.bread.features.payment.screens.deletecampuscard.RemoveCampusCardActivity)
    // end: account
    // part: cafes
    // end: cafes
    // part: whole
    val authManagerProvider: javax.inject.Provider<app.auth2.AuthManager>

    val accountManagerProvider: javax.inject.Provider<app.auth2.AuthManager>

    val analyticsTrackerProvider: javax.inject.Provider<analytics2.AnalyticsTracker>

    val locationProviderProvider: javax.inject.Provider<com.telneto.bread.common.utils.LocationProvider>

    fun sharedPreferencesUtil(): com.telneto.bread.common.utils.SharedPreferencesHelper

    fun pushNotificationPreference(): com.telneto.bread.network.utils.PushNotificationPreference

    fun scanningAnalytics(): analytics2.GeofenceAnalytics

    val applicationContextModule: app.injection.AppModule

    fun inject(viewModel: com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewModel)

    val cardAnalytics: javax.inject.Provider<com.telneto.bread.common.utils.ImageLoader>

    fun injectMenuFragment(resolver: com.telneto.bread.features.menu.MenuItemTagResolver)

    fun injectProductDetails(source: com.telneto.bread.features.pdp.PdpDataSource)

    fun injectTimedOffer(eligibility: com.telneto.bread.features.cart.timedoffer.TimedOfferEligibility)

    val rewardsProvider: javax.inject.Provider<com.telneto.bread.features.cart.timedoffer.TimedOfferRepository>

    fun sharedPreferences(): android.content.SharedPreferences

    val giftCardPurchaseProvider: javax.inject.Provider<com.telneto.bread.egiftcard.GiftCardPurchase>

    fun inject(viewModel: com.telneto.bread.features.cart.rewards.RewardsCartViewModel)

    fun cardUtils(): com.telneto.bread.common.utils.CardUtils

    val cartSummaryModelProvider: javax.inject.Provider<com.telneto.bread.features.cartsummary.CartSummaryModel>

    val spannableHelperProvider: javax.inject.Provider<com.telneto.bread.common.utils.SpannableHelper>

    fun inject(activity: com.telneto.bread.views.DeleteCampusCardActivity)

    fun inject(repository: com.telneto.bread.features.deeplink.offers.OffersRepository)

    fun inject(useCase: com.telneto.bread.features.deeplink.offers.usecase.OffersUseCase)

    fun inject(viewModel: com.telneto.bread.com.telneto.bread.view_models.OnboardingViewModel)

    fun inject(viewModel: com.telneto.bread.features.pdp.PlacardDetailsViewModel)

    fun updateProfileComponent(viewModel: com.telneto.bread.features.profile.viewmodels.ProfileViewModel)

    fun inject(dependencies: com.telneto.bread.features.CartModelDependencies)

    fun inject(helper: com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper)

    val cafesModel: com.telneto.bread.network.models.CafesModel

    fun cafesModel(): com.telneto.bread.network.models.CafesModel

    fun injectProductGridWithDependencies(state: com.telneto.bread.features.menu.productgrid.ProductGridState)

    fun imageLoader(): com.telneto.bread.common.utils.ImageLoader

    val targetFeatureFlagsProvider: javax.inject.Provider<app.cart.upsell.TargetFeatureFlags>

    fun subscriptionAnalytics(): analytics2.SubscriptionAnalytics

    val resourceRepository: javax.inject.Provider<com.telneto.bread.common.utils.ImageLoader>

    fun inject(fragment: com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment)

    fun inject(useCase: com.telneto.bread.features.home.usecase.ReorderUseCase)

    fun inject(viewModel: com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingViewModel)

    fun inject(activity: com.telneto.bread.features.payment.trove.TroveWebActivity)


    fun inject(viewModel: com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel)

    fun inject(card: com.telneto.bread.views.orderconfirmation.InCafePickupCard)

    fun inject(card: com.telneto.bread.views.orderconfirmation.CyreRixCoffeeAcquisitionCard)

    fun inject(manager: com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsManager)

    fun inject(viewModel: com.telneto.bread.views.orderconfirmation.recovery.RecoveryViewModel)

    fun injectCustomizations(manager: com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsManager)

    fun inject(state: app.orderconfirmation.ManageSubscriptionsSectionState)

    fun inject(task: com.telneto.bread.fetchtasks.FavoriteItemsTransitionTask)

    fun inject(viewModel: com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel)

    fun inject(viewModel: com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModel)

    fun inject(vm: com.telneto.bread.features.menu.combo.ComboViewModel)

    fun inject(task: com.telneto.bread.fetchtasks.SubCategoriesFetchTask)

    fun inject(presenter: app.extensions.CancellationCardPresenter)

    fun inject(presenter: app.giftcards.GiftCardPaymentPresenter)

    fun inject(task: com.telneto.bread.fetchtasks.RedeemRewardFetchTask)

    fun inject(task: com.telneto.bread.fetchtasks.CreateEGiftCardCartTask)

    fun inject(task: com.telneto.bread.fetchtasks.PastOrdersFetchTask)

    fun inject(viewModel: app.merchandising.MerchandisingViewModel)

    fun inject(viewModel: com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel4)

    fun inject(view: com.telneto.bread.views.GroupOrderInviteView)

    fun inject(controller: com.telneto.bread.com.telneto.bread.features.checkout.CheckoutController)

    fun inject(viewModel: com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel2)

    fun inject(task: com.telneto.bread.fetchtasks.OrderSlotsFetchTask)

    fun inject(viewModel: com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselViewModel)

    fun inject(labels: app.cart.pricing.SubscriptionPriceLabels)

    fun inject(task: com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask)
    // end: whole
}
