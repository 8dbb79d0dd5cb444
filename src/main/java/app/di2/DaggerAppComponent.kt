package app.di2

import com.telneto.bread.TelnetoApp

/**
 * The app component, written by hand in Dagger's generated form: it holds the application's
 * single instances and injects the classes that ask for them.
 */
class DaggerAppComponent(val application: TelnetoApp) : AppComponent {
    // part: compose
    // end: compose
    // part: androidx
    // end: androidx
    // part: outside
    // end: outside
    // part: common
    /** The font helper the app's text views and buttons set their typefaces with. */
    @JvmField val fontManagerProvider: javax.inject.Provider<com.telneto.bread.common.utils.FontManager> =
        javax.inject.Provider { com.telneto.bread.common.utils.FontManager() }
    // end: common
    // part: network
    init {
        // The static holders the network code and its tasks read the application and the
        // component from.
        app.injection.AppGlobals.app = application
        app.injection.AppGlobals.appComponent = this
        app.injection.AppGlobals.component = this
    }
    // The network layer, built on first use: one RestAdapterFactory (OkHttp with the app's
    // headers, then the base-URL setting's interceptor), each service from ServiceModule, and
    // the global config model.
    private fun <T> networkSingle(create: () -> T): inject.Provider2<T> = object : inject.Provider2<T> {
        private val instance by lazy(create)
        override fun get(): T = instance
    }

    // Network helpers the global config model and the API interceptor take.
    val deviceIdHelperProvider: inject.Provider2<com.telneto.bread.network.utils.DeviceIdHelper> =
        networkSingle { com.telneto.bread.network.utils.DeviceIdHelper_Factory.newInstance(application, com.telneto.bread.network.utils.CrashlyticsHelper()) }
    val akamaiManagerProvider: inject.Provider2<com.telneto.bread.network.utils.AkamaiManager> =
        networkSingle { com.telneto.bread.network.utils.AkamaiManager(application) }

    private val networkAppModule by lazy { app.di.AppModule(application) }
    val serviceModule = app.di.ServiceModule()
    private val serviceFactory = com.telneto.bread.network.utils.ServiceFactory()

    override val restAdapterFactory: com.telneto.bread.network.utils.RestAdapterFactory by lazy {
        networkAppModule.provideRestAdapterFactory(
            application,
            telnetoAccountManagerProvider.get(),
            com.telneto.bread.network.utils.SynchronizedRetryUtil(),
            app.di.DebugNetworkModule().provideDebugUrlInterceptor(),
        )
    }

    override val onPremiseServiceProvider = networkSingle { serviceModule.provideOnPremiseService(serviceFactory, restAdapterFactory) }
    override val oneTimePasscodeServiceProvider = networkSingle { serviceModule.provideOneTimePasscodeService(serviceFactory, restAdapterFactory) }
    override val orderServiceProvider = networkSingle { serviceModule.provideOrderService(serviceFactory, restAdapterFactory) }
    override val orderStatusServiceProvider = networkSingle { serviceModule.provideOrderStatusService(serviceFactory, restAdapterFactory) }
    override val pegServiceProvider = networkSingle { serviceModule.providePegService(serviceFactory, restAdapterFactory) }
    override val phoneNumberServiceProvider = networkSingle { serviceModule.providePhoneNumberService(serviceFactory, restAdapterFactory) }
    override val recoveryServiceProvider = networkSingle { serviceModule.provideRecoveryService(serviceFactory, restAdapterFactory) }
    override val registrationServiceProvider = networkSingle { serviceModule.provideRegistrationService(serviceFactory, restAdapterFactory) }
    override val subscriptionServiceProvider = networkSingle { serviceModule.provideSubscriptionService(serviceFactory, restAdapterFactory) }
    override val surveyServiceProvider = networkSingle { serviceModule.provideSurveyService(serviceFactory, restAdapterFactory) }
    override val twoFactorAuthServiceProvider = networkSingle { serviceModule.provideTwoFactorAuthService(serviceFactory, restAdapterFactory) }
    override val uRampServiceProvider = networkSingle { serviceModule.provideURampService(serviceFactory, restAdapterFactory) }
    override val userDetailsServiceProvider = networkSingle { serviceModule.provideUserDetailsService(serviceFactory, restAdapterFactory) }
    override val userServiceProvider = networkSingle { serviceModule.provideUserService(serviceFactory, restAdapterFactory) }
    override val pastOrderServiceProvider = networkSingle { serviceModule.providePastOrderService(serviceFactory, restAdapterFactory) }
    // The Bringg (order tracking) and social sign-in services, which ServiceModule does not provide:
    // the fetch tasks that use them inject them through these.
    override val bringgServiceProvider = networkSingle { serviceFactory.create(com.telneto.bread.network.services.BringgService::class.java, "https://api.example", restAdapterFactory) }
    override val socialServiceProvider = networkSingle { serviceFactory.create(com.telneto.bread.network.services.SocialService::class.java, "https://api.example", restAdapterFactory) }
    override val payPalServiceProvider = networkSingle { serviceModule.providePayPalService(serviceFactory, restAdapterFactory) }
    override val accountServiceProvider = networkSingle { serviceModule.provideAccountService(serviceFactory, restAdapterFactory) }
    override val addCreditCardServiceProvider = networkSingle { serviceModule.provideAddCreditCardService(serviceFactory, restAdapterFactory) }
    override val addGiftCardServiceProvider = networkSingle { serviceModule.provideAddGiftCardService(serviceFactory, restAdapterFactory) }
    override val addressServiceProvider = networkSingle { serviceModule.provideAddressService(serviceFactory, restAdapterFactory) }
    override val appConfigServiceProvider = networkSingle { serviceModule.provideAppConfigService(serviceFactory, restAdapterFactory) }
    override val authenticationServiceProvider = networkSingle { serviceModule.provideAuthenticationService(serviceFactory, restAdapterFactory) }
    override val cafeServiceProvider = networkSingle { serviceModule.provideCafeService(serviceFactory, restAdapterFactory) }
    override val calculatePriceServiceProvider = networkSingle { serviceModule.provideCalculatePriceService(serviceFactory, restAdapterFactory) }
    override val campusCardServiceProvider = networkSingle { serviceModule.provideCampusCardService(serviceFactory, restAdapterFactory) }
    override val cartServiceProvider = networkSingle { serviceModule.provideCartService(serviceFactory, restAdapterFactory) }
    override val changePasswordServiceProvider = networkSingle { serviceModule.provideChangePasswordService(serviceFactory, restAdapterFactory) }
    override val creditCardsServiceProvider = networkSingle { serviceModule.provideCreditCardsService(serviceFactory, restAdapterFactory) }
    override val deliveryServiceProvider = networkSingle { serviceModule.provideDeliveryService(serviceFactory, restAdapterFactory) }
    override val discountServiceProvider = networkSingle { serviceModule.provideDiscountService(serviceFactory, restAdapterFactory) }
    override val emailPreferencesServiceProvider = networkSingle { serviceModule.provideEmailPreferencesService(serviceFactory, restAdapterFactory) }
    override val emailVerificationServiceProvider = networkSingle { serviceModule.provideEmailVerificationService(serviceFactory, restAdapterFactory) }
    override val favoriteCafeServiceProvider = networkSingle { serviceModule.provideFavoriteCafeService(serviceFactory, restAdapterFactory) }
    override val favoritesServiceProvider = networkSingle { serviceModule.provideFavoritesService(serviceFactory, restAdapterFactory) }
    override val giftCardServiceProvider = networkSingle { serviceModule.provideGiftCardService(serviceFactory, restAdapterFactory) }
    override val loginServiceProvider = networkSingle { serviceModule.provideLoginService(serviceFactory, restAdapterFactory) }
    override val loyaltyServiceProvider = networkSingle { serviceModule.provideLoyaltyService(serviceFactory, restAdapterFactory) }
    override val menuSearchServiceProvider = networkSingle { serviceModule.provideMenuSearchService(serviceFactory, restAdapterFactory) }
    override val menuServiceProvider = networkSingle { serviceModule.provideMenuService(serviceFactory, restAdapterFactory) }
    override val offersServiceProvider = networkSingle { serviceModule.provideOffersService(serviceFactory, restAdapterFactory) }

    override val globalConfigModelProvider = networkSingle {
        networkAppModule.provideGlobalConfigModel(
            targetServiceModelProvider.get(),
            sharedPreferencesProvider.get(),
            deviceIdHelperProvider.get(),
        )
    }
    override val globalConfigModel get() = globalConfigModelProvider

    // The application module and preferences, as ImageLoader's constructor reads them.
    val applicationModule by lazy { app.injection.AppModule(application) }
    fun createSharedPreferences(): android.content.SharedPreferences = sharedPreferences()

    // The order layer's helpers, as DynamicPricing and the cart builders read them.
    fun createCartModelFromChain(): com.telneto.bread.order.model.CartOfferPricing = com.telneto.bread.order.model.CartOfferPricing()
    fun createDateProvider(): com.telneto.bread.common.utils.DateHelper = com.telneto.bread.common.utils.DateHelper(app.di.SystemTimeProvider())

    override fun inject(interceptor: com.telneto.bread.network.utils.ApiInterceptor) {
        com.telneto.bread.network.utils.ApiInterceptor_MembersInjector.injectCrashlyticsHelper(interceptor, com.telneto.bread.network.utils.CrashlyticsHelper())
        com.telneto.bread.network.utils.ApiInterceptor_MembersInjector.injectDeviceIdHelper(interceptor, deviceIdHelperProvider.get())
        com.telneto.bread.network.utils.ApiInterceptor_MembersInjector.injectAkamaiManager(interceptor, akamaiManagerProvider.get())
    }

    override fun inject(preference: com.telneto.bread.network.utils.PushNotificationPreference) {
        com.telneto.bread.network.utils.PushNotificationPreference_MembersInjector.injectAccountInformationStore(preference, accountSessionProvider.get())
    }

    override fun inject(helper: com.telneto.bread.network.utils.NetworkErrorHelper) {
        com.telneto.bread.network.utils.NetworkErrorHelper_MembersInjector.injectSnackbarHelper(helper, com.telneto.bread.common.utils.SnackbarHelper())
    }

    // The rewards layer: one RewardsRepository (its init reads the names below from the
    // component), and what the offer pricing asks to be injected with.
    override val rewardsRepositoryProvider: inject.Provider2<com.telneto.bread.repositories.RewardsRepository> =
        networkSingle { com.telneto.bread.repositories.RewardsRepository() }
    fun createCartFlowHelper(): account.AccountApi = account.AccountApi(
        cartModelProvider.get(),
        telnetoAccountManagerProvider.get(),
        cartServiceProvider.get(),
        app.messages.ApiErrorMapper(app.messages.ErrorMessageIds()),
        com.telneto.bread.network.utils.CrashlyticsHelper(),
        com.telneto.bread.network.utils.CartResetCheck(),
    )
    fun createSharedPreferencesUtil(): com.telneto.bread.common.utils.SharedPreferencesHelper = sharedPreferencesProvider.get()
    fun createRewardsAnalytics(): analytics2.RewardsAnalytics = analytics2.RewardsAnalytics(analyticsProvider.get())
    fun createHomeAnalytics(): analytics2.PointsAnalytics = analytics2.PointsAnalytics(analyticsProvider.get())

    fun inject(pricing: com.telneto.bread.order.model.CartOfferPricing) {
        pricing.globalConfigModel = globalConfigModelProvider.get()
        pricing.cartModel = cartModelProvider.get()
        pricing.subscriptionsModel = subscriptionsModelProvider.get()
        pricing.analyticsHelper = telnetoAccountManagerProvider.get()
        pricing.context = application
        pricing.rewardHelper = com.telneto.bread.order.model.PotentialPriceCalculator()
        pricing.cartService = cartServiceProvider.get()
    }

    /** The cart's item text helper (names, calories, portions), as the cart builders read it. */
    fun createCartOrderModel(): com.telneto.bread.common.utils.CartItemFormatter =
        com.telneto.bread.common.utils.CartItemFormatter(
            application,
            com.telneto.bread.common.utils.ItemHelper(),
            com.telneto.bread.common.utils.CalorieFormatter(),
            com.telneto.bread.common.utils.StringUtils2(),
        )

    fun inject(calculator: com.telneto.bread.order.model.PotentialPriceCalculator) {
        calculator.menuModel = orderRepository.get()
        calculator.currentCafeModel = cartUiModel.get()
        calculator.resourceUtils = createCartOrderModel()
        calculator.formatter = com.telneto.bread.common.utils.ItemHelper()
        calculator.globalConfigModel = globalConfigModelProvider.get()
    }

    // The menu, cafe and cart models, one each, over DatabaseModule's ORMLite DAOs (a DAO opens
    // the app's database only when first used) and the menu, cafe and cart services.
    val databaseModule = app.di.DatabaseModule()

    private val menuRepositoryInstance: com.telneto.bread.network.repositories.MenuRepository by lazy {
        val db = databaseModule
        val c: android.content.Context = application
        val sideItemPersister = app.factory.SideItemPersister(
            db.provideSideItemDao(c),
            app.factory.NutrientPersister(db.provideNutrientDao(c)),
            app.factory.SideItemAllergensPersister(
                db.provideSideItemAllergensDao(c),
                app.factory.SideItemAllergensPersister.SideItemAllergensInfoPersister(db.provideSideItemAllergensInfoDao(c)),
            ),
        )
        val categoryPersister = app.factory.CategoryPersister(db.provideCategoryDao(c), app.factory.SubCategoryPersister(db.provideCategoryDao(c)))
        val categoryPlacardPersister = app.factory.CategoryPlacardPersister(db.provideCategoryPlacardDao(c))
        val sidesPersister = app.factory.SidesPersister(db.provideSidesDao(c), sideItemPersister)
        val menuData = app.factory.ViewModelDependencies(
            db.provideMenuDao(c),
            categoryPersister,
            app.factory.ComboPersister(db.provideComboDao(c), categoryPersister, sidesPersister, categoryPlacardPersister),
            app.factory.ComboV2Persister(
                db.provideComboV2Dao(c),
                app.factory.ComboV2ComponentPersister(db.provideComboV2ComponentDao(c), app.factory.ComboV2ItemPersister(db.provideComboV2ItemDao(c)), sideItemPersister),
            ),
            app.factory.PlacardPersister(db.providePlacardDao(c), app.factory.ReplacementRecommendationsPersister(db.provideReplacementRecommendationItemDao(c))),
            categoryPlacardPersister,
            app.factory.OptSetPersister(
                db.provideOptSetDao(c),
                app.factory.OptSetDefaultItemPersister(
                    db.provideOptSetDefaultItemDao(c),
                    app.factory.DefaultItemAllergenContentPersister(
                        db.provideDefaultItemAllergenContentDao(c),
                        app.factory.DefaultItemAllergenContentPersister.DefaultItemAllergenInfoPersister(db.provideDefaultItemAllergenInfoDao(c)),
                    ),
                ),
                app.factory.SelfServiceSwapPersister(db.provideSelfServiceSwapDao(c), app.factory.SelfServiceSwapDestinationPersister(db.provideSelfServiceSwapDestinationDao(c))),
                app.factory.EntreeToComboPersister(db.provideEntreeToComboDao(c)),
            ),
            app.factory.AllergenPersister(db.provideAllergenDao(c)),
            app.factory.QuantityRuleSetPersister(db.provideQuantityRuleSetDao(c), app.factory.DayOffsetPersister(db.provideDayOffsetDao(c))),
            app.factory.SelectableAllergenPersister(db.provideSelectableAllergenDao(c)),
            app.factory.PlacardTagsPersister(db.providePlacardTagDao(c)),
            app.di.SystemTimeProvider(),
        )
        val customizationData = app.factory.ScreenDependencies(
            db.provideCustomizationInformationDao(c),
            sidesPersister,
            app.factory.ModifierGroupPersister(
                db.provideModifierGroupDao(c),
                app.factory.ModifierItemPersister(
                    db.provideModifierItemDao(c),
                    app.factory.VariantPersister(db.provideVariantDao(c)),
                    app.factory.ModifierItemAllergensPersister(
                        db.provideModifierItemAllergensDao(c),
                        app.factory.ModifierItemAllergensPersister.AllergenInfoPersister(db.provideModifierItemAllergensInfoDao(c)),
                    ),
                ),
            ),
            app.factory.ProductPersister(
                db.provideProductDao(c),
                app.factory.ProductItemPersister(
                    db.provideProductItemDao(c),
                    app.factory.ProductItemAllergenPersister(
                        db.provideProductItemAllergensDao(c),
                        app.factory.ProductItemAllergenPersister.ProductItemAllergenInfoPersister(db.provideProductItemAllergensInfoDao(c)),
                    ),
                ),
            ),
            app.factory.SessionHolder(db.provideCustomizationInformationDao(c)),
        )
        // The repository reads the menu, category, placard, category-placard, option-set,
        // customization, side, combo and combo-v2 DAOs; the others it is handed it keeps unused.
        com.telneto.bread.network.repositories.MenuRepository(
            menuData, customizationData,
            db.provideMenuDao(c), db.provideCategoryDao(c), db.providePlacardDao(c), db.provideCategoryPlacardDao(c),
            db.provideOptSetDao(c), db.provideCustomizationInformationDao(c), db.provideProductItemDao(c), db.provideSidesDao(c),
            db.provideComboDao(c), db.provideComboV2Dao(c), db.provideComboV2ComponentDao(c), db.provideComboV2ItemDao(c),
            db.provideCafeDao(c), db.provideVariantDao(c), db.provideCustomCafePickupContentDao(c), db.provideTimeSpanDao(c),
            db.provideFeatureDao(c), db.provideCafeDetailsContentDao(c), db.provideProteinUpsellDao(c), db.provideProductDao(c),
            db.provideAllergenDao(c), db.provideFavoriteCartItemDao(c), db.provideCartItemDao(c), db.provideReplacementRecommendationItemDao(c),
            db.provideFavoriteCafeDao(c),
        )
    }

    /** The cafes' store, one for the app, and its model factory (favourite cafes). */
    private val cafeRepositoryInstance by lazy {
        com.telneto.bread.network.repositories.CafeRepository(
            databaseModule.provideCafeDao(application),
            com.telneto.bread.network.repositories.BasicRepository(databaseModule.provideFeatureDao(application)),
            com.telneto.bread.network.utils.TimeSpanRepository(databaseModule.provideTimeSpanDao(application)),
            com.telneto.bread.network.utils.CustomCafeContentRepository(databaseModule.provideCustomCafePickupContentDao(application)),
            com.telneto.bread.network.utils.CafeDetailsContentRepository(databaseModule.provideCafeDetailsContentDao(application)),
        )
    }
    /** Cafe search and hours under the name the fragments read it by (each casts it to CafeNetworkRepository). */
    override val cafeRepositoryProvider: inject.Provider2<com.telneto.bread.network.repositories.CafeNetworkRepository> = networkSingle { cafeNetworkRepositoryInstance }
    fun cafeModelFactory(): com.telneto.bread.network.models.CafeModelFactory = com.telneto.bread.network.models.CafeModelFactory(
        com.telneto.bread.network.repositories.DaoPairRepository(databaseModule.provideFavoriteCafeDao(application), databaseModule.provideCafeDao(application)),
    )

    /** Cafe search and hours, one for the app (it keeps the hours cache the searches fill). */
    private val cafeNetworkRepositoryInstance by lazy {
        com.telneto.bread.network.repositories.CafeNetworkRepository(cafeRepositoryInstance, cafeModelFactory(), cafeServiceProvider.get())
    }
    override val cafeNetworkRepositoryProvider: inject.Provider2<com.telneto.bread.network.repositories.CafeNetworkRepository> =
        networkSingle { cafeNetworkRepositoryInstance }

    /** The menu store (menus, option sets, customizations in the database), one for the app. */
    val menuRepositoryProvider: inject.Provider2<com.telneto.bread.network.repositories.MenuRepository> = networkSingle { menuRepositoryInstance }

    /** The favourite items: their store over the cart item tables, the service and the preferences. */
    override val favoriteItemsModelProvider: inject.Provider2<app.payment3.FavoritesLoader> = networkSingle {
        app.payment3.FavoritesLoader(
            com.telneto.bread.network.repositories.FavoriteCartItemRepository(
                com.telneto.bread.network.repositories.CartItemRepository(
                    databaseModule.provideCartItemDao(application),
                    databaseModule.provideCompositionDao(application),
                    databaseModule.provideIngredientNameDao(application),
                ),
                databaseModule.provideFavoriteCartItemDao(application),
            ),
            favoritesServiceProvider.get(),
            com.telneto.bread.network.utils.RecipeStripper(),
            createSharedPreferences(),
        )
    }

    /** The account authenticator the system's account service binds to. */
    fun accountAuthenticator(): app.account2.AppAccountAuthenticator = app.account2.AppAccountAuthenticator(application)

    /** The selected cafe, one for the app (the cart builders read it as cartUiModel). */
    override val cartUiModel: inject.Provider2<com.telneto.bread.order.CafeSelectionManager> =
        networkSingle { com.telneto.bread.order.CafeSelectionManager(cafeRepositoryInstance, globalConfigModelProvider.get()) }

    /** Schedules and quantity rules of the selected cafe's menu, as MenuLoader reads them. */
    val schedulesAndQuantityRulesModelProvider: inject.Provider2<com.telneto.bread.order.OrderScheduleRepository> = networkSingle {
        com.telneto.bread.order.OrderScheduleRepository(
            menuServiceProvider.get(),
            com.telneto.bread.network.models.CurrentMenuVersionHelper(globalConfigModelProvider.get()),
            globalConfigModelProvider.get(),
        )
    }

    private val menuLoaderInstance by lazy {
        com.telneto.bread.order.MenuLoader(menuServiceProvider.get(), menuRepositoryInstance, createSharedPreferences(), globalConfigModelProvider.get())
    }

    /** The menu model (menus, customizations, the selected cafe's items), one for the app. */
    override val orderRepository: inject.Provider2<com.telneto.bread.order.OrderMenuRepository> = networkSingle {
        com.telneto.bread.order.MenuModel(
            menuRepositoryInstance,
            app.auth2.CustomizationRepository(
                menuRepositoryInstance,
                menuServiceProvider.get(),
                com.telneto.bread.network.models.CurrentMenuVersionHelper(globalConfigModelProvider.get()),
                globalConfigModelProvider.get(),
            ),
            cartUiModel.get(),
            menuLoaderInstance,
        )
    }

    /** The same menu model under the name and type the menu fetch tasks read. */
    override val menuModelProvider: inject.Provider2<com.telneto.bread.order.MenuModel> =
        networkSingle { orderRepository.get() as com.telneto.bread.order.MenuModel }

    /** The cart model, one for the app (CartModel is the one OrderCartManager). */
    override val cartModelProvider: inject.Provider2<com.telneto.bread.order.CartModel> = networkSingle {
        val leadTimeDao = databaseModule.provideCafeLargeOrderMinLeadTimeDao(application)
        com.telneto.bread.order.CartModel(
            analytics2.CartAnalytics(analyticsProvider.get()),
            cartServiceProvider.get(),
            com.telneto.bread.network.utils.CartResetCheck(),
            com.telneto.bread.order.model.CartEnrichmentProvider(com.telneto.bread.order.model.CartItemEnricher(orderRepository.get())),
            analytics2.CheckoutAnalytics(analyticsProvider.get()),
            cartUiModel.get(),
            com.telneto.bread.network.utils.DeliveryInfoTranslator(com.telneto.bread.common.utils.StringUtils()),
            globalConfigModelProvider.get(),
            menuLoaderInstance,
            orderRepository.get(),
            telnetoAccountManagerProvider.get(),
            app.messages.ApiErrorMapper(app.messages.ErrorMessageIds()),
            com.telneto.bread.common.utils.ItemQueue(),
            createSharedPreferences(),
            sharedPreferencesProvider.get(),
            com.telneto.bread.common.utils.StringUtils2(),
            com.telneto.bread.network.repositories.CafeLeadTimeStore(leadTimeDao, app.factory.MinLeadTimePersister(leadTimeDao)),
            targetServiceModelProvider.get(),
            cafeNetworkRepositoryInstance,
            com.telneto.bread.common.utils.DateHelper(app.di.SystemTimeProvider()),
            tracking.CartEventLogger(),
            com.telneto.bread.common.utils.SelfServiceSwapper(orderRepository.get()),
        )
    }

    /** The payment methods model, one for the app. */
    override val paymentsModelProvider: inject.Provider2<com.telneto.bread.payments.PaymentMethodsManager> = networkSingle {
        com.telneto.bread.payments.PaymentMethodsManager(
            application,
            globalConfigModelProvider.get(),
            telnetoAccountManagerProvider.get(),
            createSharedPreferences(),
            sharedPreferencesProvider.get(),
            analytics2.OnboardingAnalytics(analyticsProvider.get()),
            app.cart.chase.ChaseEnabledChecker(globalConfigModelProvider.get(), cartUiModel.get()),
            cartUiModel.get(),
            creditCardsServiceProvider.get(),
            com.telneto.bread.common.utils.RsaEncryptor(com.telneto.bread.common.utils.PublicKeyLoader()),
            cartModelProvider.get(),
        )
    }

    /** The dynamic pricing model and the order history, one each. */
    override val dynamicPricingProvider: inject.Provider2<com.telneto.bread.order.DynamicPricing> =
        networkSingle { com.telneto.bread.order.DynamicPricing() }
    /** The dynamic pricing model under the name the login base reads it by. */
    val checkoutRepositoryProvider: inject.Provider2<com.telneto.bread.order.DynamicPricing> get() = dynamicPricingProvider
    override val orderHistoryRepositoryProvider: inject.Provider2<com.telneto.bread.order.repository.OrderHistoryRepository> =
        networkSingle { com.telneto.bread.order.repository.OrderHistoryRepository() }

    /** The subscriptions model, one for the app (SubscriptionManager is the one SubscriptionsModel). */
    override val subscriptionsModelProvider: inject.Provider2<com.telneto.bread.subscriptions.SubscriptionManager> = networkSingle {
        val globalConfig = globalConfigModelProvider.get()
        val findCafe = com.telneto.bread.cafe.usecase.FindCafeUseCase(cafeRepositoryInstance, cafeServiceProvider.get())
        val cafeLookup = com.telneto.bread.order.repository.CafeLookupRepository(
            com.telneto.bread.order.repository.CartRepository(cartServiceProvider.get(), cartModelProvider.get()),
            cafeRepositoryInstance,
            cafeNetworkRepositoryInstance,
        )
        com.telneto.bread.subscriptions.SubscriptionManager(
            telnetoAccountManagerProvider.get(),
            globalConfig,
            com.telneto.bread.common.utils.PriceFormatter(),
            com.telneto.bread.common.models.DateFormatter(),
            com.telneto.bread.subscriptions.usecase.SubscriptionCafeResolver(
                dagger.Lazy<com.telneto.bread.subscriptions.SubscriptionsModel> { subscriptionsModelProvider.get() },
                cafeRepositoryInstance,
                telnetoAccountManagerProvider.get(),
                com.telneto.bread.cafe.usecase.FindNearestCafeUseCase(com.telneto.bread.common.utils.LocationProvider(application), findCafe, globalConfig),
                findCafe,
                com.telneto.bread.order.usecase.PastOrdersUseCase(orderHistoryRepositoryProvider.get(), cafeLookup, globalConfig, orderRepository.get()),
                cartModelProvider.get(),
            ),
            com.telneto.bread.subscriptions.SubscriptionRepository(),
            cartModelProvider.get(),
            paymentsModelProvider.get(),
        )
    }

    /** The credit card service under the name the payment cards task reads it by. */
    val createCartService: inject.Provider2<com.telneto.bread.network.services.CreditCardsService> get() = creditCardsServiceProvider

    /** The push notification preference, injected, as the pending-order store reads it. */
    fun createPushPreference(): com.telneto.bread.network.utils.PushNotificationPreference =
        com.telneto.bread.network.utils.PushNotificationPreference(application).also { inject(it) }

    // The models and services under the shorter names most of their readers use.
    override val cartModel: javax.inject.Provider<com.telneto.bread.order.CartModel> get() = cartModelProvider
    override val telnetoAccountManager: javax.inject.Provider<app.auth2.AuthManager> get() = telnetoAccountManagerProvider
    override val subscriptionsModel: javax.inject.Provider<com.telneto.bread.subscriptions.SubscriptionManager> get() = subscriptionsModelProvider
    override val cartService: javax.inject.Provider<com.telneto.bread.network.services.CartService> get() = cartServiceProvider
    override val onPremiseService: javax.inject.Provider<com.telneto.bread.network.services.OnPremiseService> get() = onPremiseServiceProvider
    override val discountService: javax.inject.Provider<com.telneto.bread.network.services.DiscountService> get() = discountServiceProvider
    // PROBE ONLY (other parts' members the network block reads)
    // end: network
    // part: app
    /** The signed-in account's session (the system account store), one for the app. */
    @JvmField val accountSessionProvider: javax.inject.Provider<app.account2.AccountSession> = appSingle {
        app.account2.AccountSession(com.telneto.bread.network.utils.CrashlyticsHelper(), com.telneto.bread.common.utils.StringUtils2())
    }

    /** The analytics tracker, one for the app (it reads the data-sharing choice from the default preferences). */
    @JvmField val analyticsProvider: javax.inject.Provider<analytics2.AnalyticsTracker> = appSingle {
        analytics2.AnalyticsTracker(
            accountSessionProvider.get(),
            android.preference.PreferenceManager.getDefaultSharedPreferences(application)
        )
    }

    private fun <T> appSingle(create: () -> T): javax.inject.Provider<T> = object : javax.inject.Provider<T> {
        private val instance by lazy(create)
        override fun get(): T = instance
    }
    /** The account manager (sign-in, sign-up, the signed-in state), one for the app. */
    @JvmField val telnetoAccountManagerProvider: javax.inject.Provider<app.auth2.AuthManager> = appSingle {
        val preferences = sharedPreferences()
        app.auth2.AuthManager(
            app.account2.PreferenceStore(preferences),
            accountSessionProvider.get(),
            com.telneto.bread.network.utils.GenericErrorHandler(),
            globalConfigModelProvider.get(),
            app.auth2.SessionPreferences(preferences),
            push.PushTokenRegistrar(application, com.telneto.bread.network.utils.PushNotificationPreference(application)),
            analytics2.AccountAnalytics(application, analyticsProvider.get()),
            com.telneto.bread.common.utils.SharedPreferencesHelper(preferences),
            com.telneto.bread.common.utils.StringUtils2(),
            app.messages.ApiErrorMapper(app.messages.ErrorMessageIds()),
        )
    }

    /** The Target-backed feature flags, one for the app. */
    @JvmField val targetServiceModelProvider: javax.inject.Provider<app.cart.upsell.TargetFeatureFlags> = appSingle {
        app.cart.upsell.TargetFeatureFlags(app.cart.upsell.TargetContentLoader())
    }

    /** TargetFeatureFlags asks to be injected; it has no injected fields. */
    override fun inject(flags: app.cart.upsell.TargetFeatureFlags) {}

    /** A new announcer (spoken state names and days) for the views that read text aloud. */
    fun createContextUtils(): com.telneto.bread.common.utils.AccessibilityAnnouncer =
        com.telneto.bread.common.utils.AccessibilityAnnouncer(application, com.telneto.bread.common.utils.StateLookup(application))

    /** The cart model as AddressEditViewModel takes it (the one cart model of the app). */
    @JvmField val createCartModel: javax.inject.Provider<com.telneto.bread.order.OrderCartManager> =
        javax.inject.Provider { cartModelProvider.get() }

    /** A new profile repository each time (it is unscoped). */
    @JvmField val createProfileRepository: javax.inject.Provider<com.telneto.bread.features.profile.respositories.ProfileRepository> =
        javax.inject.Provider { com.telneto.bread.features.profile.respositories.ProfileRepository() }

    /** The account manager as AddressEditViewModel takes it. */
    @JvmField val createTelnetoAccountManager: javax.inject.Provider<app.auth2.AuthManager> =
        javax.inject.Provider { telnetoAccountManagerProvider.get() }
    // end: app
    // part: home
    // Home: what the activity bases and the home and start-order screens read from the component
    // (names as their onCreate reads them).
    private val homeRadarReceiver by lazy { com.telneto.bread.common.managers.radar.TelnetoRadarReceiver() }
    val radarManagerProvider: javax.inject.Provider<com.telneto.bread.common.managers.radar.TelnetoRadarReceiver> =
        javax.inject.Provider { homeRadarReceiver }
    private val homeRunningTaskCounter by lazy { com.telneto.bread.network.utils.RunningTaskCounter() }
    fun accountAnalytics(): analytics2.AccountAnalytics = analytics2.AccountAnalytics(application, analyticsProvider.get())
    fun lifecycleAnalytics(): app.analytics7.OptStatusAnalytics = app.analytics7.OptStatusAnalytics(application)
    fun scanningFeatureGate(): com.telneto.bread.network.utils.ScanningFeatureGate =
        com.telneto.bread.network.utils.ScanningFeatureGate(globalConfigModelProvider.get(), homeRadarReceiver)
    /** The login base's health-check handler (HomeActivity reads it as customizationsUtil, StartOrderActivity as maestroHelper). */
    fun customizationsUtil(): com.telneto.bread.common.utils.HealthCheckHandler =
        com.telneto.bread.common.utils.HealthCheckHandler(
            telnetoAccountManagerProvider.get(),
            com.telneto.bread.common.utils.PhoneNumberValidator(com.telneto.bread.common.utils.StringUtils2()),
            globalConfigModelProvider.get()
        )
    fun maestroHelper(): com.telneto.bread.common.utils.HealthCheckHandler = customizationsUtil()

    override fun inject(activity: com.telneto.bread.common.BaseOmniActivity) {
        activity.analytics = analyticsProvider.get()
        activity.accountAnalytics = accountAnalytics()
        activity.fragmentTransactionHelper = com.telneto.bread.common.utils.FragmentNavigator()
        activity.paymentsModel = paymentsModelProvider.get()
        activity.cartModel = cartModelProvider.get()
        activity.globalConfigModel = globalConfigModelProvider.get()
        activity.telnetoAccountManager = telnetoAccountManagerProvider.get()
        activity.targetServiceModel = targetServiceModelProvider.get()
        activity.sharedPreferencesUtil = sharedPreferencesUtil()
        activity.subscriptionsModel = subscriptionsModelProvider.get()
        activity.handler = com.telneto.bread.network.utils.MainLoopHandler()
        activity.omniProgressSpinner = com.telneto.bread.network.utils.OmniProgressSpinner()
        activity.radarManager = homeRadarReceiver
        activity.stringUtils = com.telneto.bread.common.utils.StringUtils2()
        activity.sharedPreferences = sharedPreferences()
        activity.lifecycleAnalytics = lifecycleAnalytics()
        activity.networkErrorHelper = com.telneto.bread.network.utils.NetworkErrorHelper()
        activity.runningTaskCounter = homeRunningTaskCounter
        activity.scanningFeatureGate = scanningFeatureGate()
    }

    override fun inject(activity: com.telneto.bread.common.BaseLoginActivity) {
        inject(activity as com.telneto.bread.common.BaseOmniActivity)
        activity.authenticationHelper = customizationsUtil()
        activity.orderModel = dynamicPricingProvider.get()
        activity.orderRepository = orderHistoryRepositoryProvider.get()
    }

    override fun injectActivity(activity: com.telneto.bread.common.BaseOmniActivity) = inject(activity)

    // HomeViewModel's init (and NotificationInboxViewModel): the app's one image loader and Braze manager, from the
    // application module's providers.
    private val homeImageLoader by lazy { applicationModule.provideUtils() }
    val imageLoaderProvider: javax.inject.Provider<com.telneto.bread.common.utils.ImageLoader> =
        javax.inject.Provider { homeImageLoader }
    private val homeBrazeManager by lazy { applicationModule.provideHdManager(application, telnetoAccountManagerProvider.get()) }
    val brazeManagerProvider: javax.inject.Provider<app.analytics5.BrazeManager> = javax.inject.Provider { homeBrazeManager }

    // HomeViewModel's init: the helpers it is handed (names as it reads them).
    val deviceHelperProvider: javax.inject.Provider<braze.BrazeDeviceHelper> = javax.inject.Provider { braze.BrazeDeviceHelper() }
    fun analyticsTracker(): analytics2.AnalyticsTracker = analyticsProvider.get()
    fun featureAnalytics(): analytics.FeatureAnalytics = analytics.FeatureAnalytics(analyticsProvider.get())
    fun cartAnalytics(): analytics2.CartAnalytics = analytics2.CartAnalytics(analyticsProvider.get())
    fun featureFlagsModel(): flags.FeatureFlagsModel = flags.FeatureFlagsModel()
    fun orderSessionTracker(): analytics.OrderSessionTracker = analytics.OrderSessionTracker(analyticsProvider.get())
    // PROBE ONLY (other parts' members the home block reads; placeholders until their blocks have them)
    // DeepLinkHandler's init (features/deeplink): the use cases it builds take these.
    // end: home
    // part: menu
    // end: menu
    // part: features, views, subscriptions, account, order

    /** CartSummaryDependencies asks to be injected; it has no injected fields. */
    override fun inject(dependencies: com.telneto.bread.features.CartSummaryDependencies) {}

    /** The offers card gets its date formatter and the app's global config. */
    override fun injectOffersCard(card: com.telneto.bread.views.rewards.OffersCard) {
        card.dateFormatter = com.telneto.bread.common.models.DateFormatter()
        card.globalConfigModel = globalConfigModelProvider.get()
    }
    // end: features, views, subscriptions, account, order
    // part: account
    // Account: what the account screens and their bases (BaseAccountActivity, BaseAccountFragment,
    // SignInActivityK, SignInViewModel, SignupViewModel) read from the component, under their names.
    @JvmField val configRepositoryProvider: javax.inject.Provider<com.telneto.bread.network.utils.GlobalConfigModel> = javax.inject.Provider { globalConfigModelProvider.get() }
    @JvmField val errorSnackbarShowerProvider: javax.inject.Provider<app.account.ErrorSnackbarShower> = javax.inject.Provider { app.account.ErrorSnackbarShower(errorResponseUtil(), com.telneto.bread.common.utils.SnackbarHelper()) }
    fun errorSnackbarShower(): app.account.ErrorSnackbarShower = errorSnackbarShowerProvider.get()
    fun errorResponseUtil(): com.telneto.bread.network.utils.ErrorResponseUtil = com.telneto.bread.network.utils.ErrorResponseUtil(application)
    fun preferencesHelper(): com.telneto.bread.common.utils.SharedPreferencesHelper = sharedPreferencesUtil()
    fun sharedPreferencesHelper(): com.telneto.bread.common.utils.SharedPreferencesHelper = sharedPreferencesUtil()
    fun signupDisclaimerProvider(): app.account.SignupDisclaimerProvider = app.account.SignupDisclaimerProvider(globalConfigModelProvider.get())
    fun oneTimePasscodeRepository(): com.telneto.bread.network.repositories.AuthenticationRepository =
        com.telneto.bread.network.repositories.AuthenticationRepository().also {
            it.oneTimePasscodeService = oneTimePasscodeServiceProvider.get()
            it.authenticationService = authenticationServiceProvider.get()
            it.twoFactorAuthService = twoFactorAuthServiceProvider.get()
        }
    fun errorAnalytics(): analytics2.ErrorAnalytics = analytics2.ErrorAnalytics(analyticsProvider.get())
    // Two-step verification (TwoFactorAuthActivity's view models): the repository its use cases share.
    fun createTwoFactorAuthUseCase(): com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository = com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository(twoFactorAuthServiceProvider.get(), telnetoAccountManagerProvider.get(), phoneNumberServiceProvider.get(), accountServiceProvider.get())
    override fun inject(state: phone.PhoneSelectionState) { state.utils = phoneNumberValidator() }
    override fun inject(viewModel: com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel) { viewModel.repo = com.telneto.bread.features.resetpassword.repository.ResetPasswordRepository(authenticationServiceProvider.get(), changePasswordServiceProvider.get()); viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get(); viewModel.globalConfigModel = globalConfigModelProvider.get() }
    @JvmField val profileRepositoryProvider: javax.inject.Provider<com.telneto.bread.features.profile.respositories.UserDetailsRepository> = javax.inject.Provider { com.telneto.bread.features.profile.respositories.UserDetailsRepository().also { it.userDetailsService = userDetailsServiceProvider.get(); it.accountInformationStore = accountSessionProvider.get() } }
    @JvmField val speedOrderModelProvider: javax.inject.Provider<d.a.a.e0.SpeedOrderModel> = d.a.a.e0.SpeedOrderModel().let { model -> javax.inject.Provider { model } }
    override fun inject(activity: com.telneto.bread.features.payment.screens.deletecampuscard.RemoveCampusCardActivity) {
        inject(activity as com.telneto.bread.common.BaseOmniActivity)
        activity.deleteCampusCardUseCase = com.telneto.bread.features.payment.usecase.CampusCardDeleter(campusCardServiceProvider.get(), telnetoAccountManagerProvider.get())
    }
    // end: account
    // part: cafes
    // end: cafes
    // part: whole
    /** The account manager under the other names its callers read it by. */
    override val authManagerProvider: javax.inject.Provider<app.auth2.AuthManager> get() = telnetoAccountManagerProvider

    override val accountManagerProvider: javax.inject.Provider<app.auth2.AuthManager> get() = telnetoAccountManagerProvider

    /** The analytics tracker under the name the sign-in screens read it by. */
    override val analyticsTrackerProvider: javax.inject.Provider<analytics2.AnalyticsTracker> get() = analyticsProvider

    private val locationProviderInstance by lazy { com.telneto.bread.common.utils.LocationProvider(application) }
    override val locationProviderProvider: javax.inject.Provider<com.telneto.bread.common.utils.LocationProvider> =
        javax.inject.Provider { locationProviderInstance }

    /** A helper over the app's preferences ([app.injection.AppModule.providePreferenceStore], unscoped). */
    override fun sharedPreferencesUtil(): com.telneto.bread.common.utils.SharedPreferencesHelper =
        applicationModule.providePreferenceStore(applicationModule.provideTokenPreferences(application))

    override fun pushNotificationPreference(): com.telneto.bread.network.utils.PushNotificationPreference =
        com.telneto.bread.network.utils.PushNotificationPreference(application).also { inject(it) }

    override fun scanningAnalytics(): analytics2.GeofenceAnalytics =
        analytics2.GeofenceAnalytics(analyticsProvider.get(), cartModelProvider.get(), sharedPreferencesUtil(), locationProviderInstance)

    /** The application module under the name the radar receiver and the subscribe drawer read it by. */
    override val applicationContextModule: app.injection.AppModule get() = applicationModule

    /** The app's one preferences file ([app.injection.AppModule.provideTokenPreferences], the app's only
     *  SharedPreferences binding), under its callers' names (Java reads it as a field). */
    @JvmField val sharedPreferences: android.content.SharedPreferences = applicationModule.provideTokenPreferences(application)

    override fun sharedPreferences(): android.content.SharedPreferences = sharedPreferences

    @JvmField val sharedPreferencesProvider: javax.inject.Provider<com.telneto.bread.common.utils.SharedPreferencesHelper> =
        javax.inject.Provider { sharedPreferencesUtil() }

    /** The menu repository under the name the home, favourites and product screens read it by. */
    @JvmField val orderMenuRepositoryProvider: javax.inject.Provider<com.telneto.bread.order.OrderMenuRepository> =
        javax.inject.Provider { orderRepository.get() }

    /** The one cart model under the name the cart summary, upsell carousel and payment screens read it by. */
    @JvmField val orderCartManagerProvider: javax.inject.Provider<com.telneto.bread.order.CartModel> =
        javax.inject.Provider { cartModelProvider.get() }

    /** The selected cafe (the one CafeSelectionManager) under the name the cart and home screens read it by. */
    @JvmField val cafeSelectionManagerProvider: javax.inject.Provider<com.telneto.bread.order.CafeSelectionManager> =
        javax.inject.Provider { cartUiModel.get() }

    /** The cart's account calls (a new AccountApi, as createCartFlowHelper builds it). */
    fun accountApi(): account.AccountApi = createCartFlowHelper()

    /** The rewards analytics, as createRewardsAnalytics builds it. */
    fun rewardsAnalytics(): analytics2.RewardsAnalytics = createRewardsAnalytics()

    /** The application module under the name the cart summary, product and cafe screens hand on. */
    @JvmField val appModule: app.injection.AppModule = applicationModule

    /** The cart item text helper, as createCartOrderModel builds it. */
    fun cartItemFormatter(): com.telneto.bread.common.utils.CartItemFormatter = createCartOrderModel()

    /** A new quantity-rules calculator over the one cart model (unscoped). */
    fun quantityLimitCalculator(): app.availability.QuantityLimitCalculator =
        app.availability.QuantityLimitCalculator(cartModelProvider.get(), globalConfigModelProvider.get())

    /** A new availability checker (schedules, stockouts, quantity rules) on the system clock (unscoped). */
    fun availabilityChecker(): app.availability.AvailabilityChecker2 = app.availability.AvailabilityChecker2(
        application, cartModelProvider.get(), app.di.SystemTimeProvider(), cartUiModel.get(), quantityLimitCalculator(),
    )

    /** The availability checker under the name CartAvailabilityManager, the menu item controller and search read it by. */
    fun createCartRedeemer(): app.availability.AvailabilityChecker2 = availabilityChecker()

    /** The gift card being bought (card, amount, recipient), one for the app. */
    override val giftCardPurchaseProvider: javax.inject.Provider<com.telneto.bread.egiftcard.GiftCardPurchase> =
        appSingle { com.telneto.bread.egiftcard.GiftCardPurchase() }

    /** The schedules and quantity rules model under the name the cart screens read it by. */
    @JvmField val orderScheduleRepositoryProvider: javax.inject.Provider<com.telneto.bread.order.OrderScheduleRepository> =
        javax.inject.Provider { schedulesAndQuantityRulesModelProvider.get() }

    /** The cart summary (its schedule and stockouts), one for the app. */
    @JvmField val cartSummaryViewModelProvider: javax.inject.Provider<com.telneto.bread.features.cartsummary.CartSummaryViewModel> =
        appSingle { com.telneto.bread.features.cartsummary.CartSummaryViewModel() }

    /** The cart summary under the name the upsell drawer reads it by. */
    @JvmField val cartSummaryProvider: javax.inject.Provider<com.telneto.bread.features.cartsummary.CartSummaryViewModel> = cartSummaryViewModelProvider

    /** A new dynamic-pricing rules loader (unscoped). */
    fun pricingRulesLoader(): com.telneto.bread.order.PricingRulesLoader = com.telneto.bread.order.PricingRulesLoader(
        menuServiceProvider.get(), cartModelProvider.get(), telnetoAccountManagerProvider.get(), dynamicPricingProvider.get(),
        rewardsRepositoryProvider.get(), globalConfigModelProvider.get(), subscriptionsModelProvider.get(),
    )

    /** A new cart repository (the cart's refresh, checkout and discounts calls); DeepLinkHandler reads it as cafeModel(). */
    fun cafeModel(): com.telneto.bread.features.cart.CartRepository = com.telneto.bread.features.cart.CartRepository(
        cartServiceProvider.get(),
        cartModelProvider.get(),
        orderRepository.get(),
        cartSummaryViewModelProvider.get(),
        app.availability.CartItemResolver(orderRepository.get()),
        app.availability.CartAvailabilityManager(),
        telnetoAccountManagerProvider.get(),
        discountServiceProvider.get(),
        schedulesAndQuantityRulesModelProvider.get(),
        dynamicPricingProvider.get(),
        menuServiceProvider.get(),
        globalConfigModelProvider.get(),
        cafeNetworkRepositoryProvider.get(),
        analytics2.CartAnalytics(analyticsProvider.get()),
        pricingRulesLoader(),
        targetServiceModelProvider.get(),
        brazeManagerProvider.get(),
    )

    /** A new rewards helper over a cart repository and the one cart model (HomeViewModel). */
    fun rewardsHelper(): com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardsHelper =
        com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardsHelper(cafeModel(), cartModelProvider.get())

    /** A new app utility each time (HomeViewModel). */
    @JvmField val appUtilityProvider: javax.inject.Provider<com.telneto.bread.com.telneto.bread.utils.AppUtility> =
        javax.inject.Provider { com.telneto.bread.com.telneto.bread.utils.AppUtility() }

    /** A new app-config helper (HomeViewModel). */
    fun appConfigHelper(): com.telneto.bread.common.utils.AppConfigHelper = com.telneto.bread.common.utils.AppConfigHelper()

    /** New order helpers each time (HomeViewModel). */
    @JvmField val orderHelperProvider: javax.inject.Provider<com.telneto.bread.order.OrderHelper> =
        javax.inject.Provider { com.telneto.bread.order.OrderHelper() }

    @JvmField val orderCartHelperProvider: javax.inject.Provider<com.telneto.bread.order.OrderCartHelper> =
        javax.inject.Provider { com.telneto.bread.order.OrderCartHelper() }

    @JvmField val orderStateHelperProvider: javax.inject.Provider<com.telneto.bread.order.OrderStateHelper> =
        javax.inject.Provider { com.telneto.bread.order.OrderStateHelper() }

    /** The menu loader (menus by cafe, their versions), the one network's block builds; DeepLinkHandler reads it as menuModel(). */
    fun menuModel(): com.telneto.bread.order.MenuLoader = menuLoaderInstance

    /** The menu store under the name DeepLinkHandler and the product screens read it by. */
    fun menuRepository(): com.telneto.bread.network.repositories.MenuRepository = menuRepositoryProvider.get()

    /** A new cafe lookup (a cafe by id, from the cart, the store or the service). */
    @JvmField val cafeLookupRepositoryProvider: javax.inject.Provider<com.telneto.bread.order.repository.CafeLookupRepository> =
        javax.inject.Provider {
            com.telneto.bread.order.repository.CafeLookupRepository(
                com.telneto.bread.order.repository.CartRepository(cartServiceProvider.get(), cartModelProvider.get()),
                cafeRepositoryInstance,
                cafeNetworkRepositoryProvider.get(),
            )
        }

    /** A new subscription repository (it fills its own fields from the component). */
    fun subscriptionRepository(): com.telneto.bread.subscriptions.SubscriptionRepository2 = com.telneto.bread.subscriptions.SubscriptionRepository2()

    /** The cafe search's view model: its location source, search and hours, autocomplete and analytics. */
    override fun inject(viewModel: com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewModel) {
        viewModel.locationProvider = locationProviderProvider.get()
        viewModel.cafeSearchUseCase = com.telneto.bread.features.cafesearch.screens.cafesearch.usecase.CafeSearchUseCase(
            locationProviderProvider.get(), cafeNetworkRepositoryProvider.get(), globalConfigModelProvider.get(),
        )
        viewModel.cafeUseCase = com.telneto.bread.cafe.usecase.RadarAutocompleteUseCase()
        viewModel.analytics = analyticsProvider.get()
    }

    /** The order-count and never-show choices of the rate-the-app prompt, over the app's preferences, one for the app. */
    @JvmField val orderPromptPreferencesProvider: javax.inject.Provider<app.availability.OrderPromptPreferences> =
        appSingle { app.availability.OrderPromptPreferences(sharedPreferences()) }

    /** The analytics tracker under the name the survey screens read it by (Java: a field). */
    @JvmField val pandoraAnalytics: javax.inject.Provider<analytics2.AnalyticsTracker> = javax.inject.Provider { analyticsProvider.get() }

    /** The global config model under the name the survey screens read it by (Java: a field). */
    @JvmField val apothecaryModel: javax.inject.Provider<com.telneto.bread.network.utils.GlobalConfigModel> =
        javax.inject.Provider { globalConfigModelProvider.get() }

    /** Cafe search and hours (the one CafeNetworkRepository) under the name the survey screens read it by (Java: a field). */
    @JvmField val provideCafeSearchAndHoursRepository: javax.inject.Provider<com.telneto.bread.network.repositories.CafeNetworkRepository> =
        javax.inject.Provider { cafeNetworkRepositoryProvider.get() }

    /** The analytics tracker under the name the upsell carousel and the deep link screen read it by. */
    @JvmField val analyticsClientProvider: javax.inject.Provider<analytics2.AnalyticsTracker> = javax.inject.Provider { analyticsProvider.get() }

    /** The PayPal service under the name the payment screen reads it by. */
    @JvmField val calculatePriceProvider: javax.inject.Provider<com.telneto.bread.network.services.PayPalService> =
        javax.inject.Provider { payPalServiceProvider.get() }

    /** The campus card service under the name the payment screen reads it by. */
    @JvmField val createDiscountService: javax.inject.Provider<com.telneto.bread.network.services.CampusCardService> =
        javax.inject.Provider { campusCardServiceProvider.get() }

    /** The app's one image loader under the name the cart, menu and timed-offer screens read it by. */
    override val cardAnalytics: javax.inject.Provider<com.telneto.bread.common.utils.ImageLoader> get() = imageLoaderProvider

    /** The cart repository under the name the upsell drawers and mix-and-match read it by. */
    fun createCartUseCases(): com.telneto.bread.features.cart.CartRepository = cafeModel()

    /** The combo selections (kept in the app's preferences), one for the app. */
    @JvmField val comboPreferencesProvider: javax.inject.Provider<app.payment3.ComboPreferences> =
        appSingle { app.payment3.ComboPreferences(sharedPreferences()) }

    /** The combo selections under the name the product page reads them by. */
    @JvmField val comboItemHelperProvider: javax.inject.Provider<app.payment3.ComboPreferences> = comboPreferencesProvider

    /** A new combo items repository over a cart repository. */
    @JvmField val comboRepositoryProvider: javax.inject.Provider<com.telneto.bread.repositories.ComboItemsRepository> =
        javax.inject.Provider { com.telneto.bread.repositories.ComboItemsRepository(cafeModel()) }

    /** New price analytics (menu category screens). */
    fun createAnalyticsTracker(): analytics2.PriceAnalytics =
        analytics2.PriceAnalytics(analyticsProvider.get(), com.telneto.bread.common.utils.PriceFormatter())

    /** The price analytics under the name the product page reads them by. */
    fun priceAnalytics(): analytics2.PriceAnalytics = createAnalyticsTracker()

    /** New subscription analytics (payment and subscription screens). */
    fun createCartDataModel(): analytics2.SubscriptionAnalytics =
        analytics2.SubscriptionAnalytics(application, analyticsProvider.get(), telnetoAccountManagerProvider.get())

    /** A new potential price calculator (it fills its own fields through inject). */
    fun createCartModelInstance(): com.telneto.bread.order.model.PotentialPriceCalculator = com.telneto.bread.order.model.PotentialPriceCalculator()

    /** The potential price calculator under the name the upsell carousel reads it by. */
    fun potentialPriceCalculator(): com.telneto.bread.order.model.PotentialPriceCalculator = createCartModelInstance()

    /** New order analytics (payment screen). */
    fun createCheckoutViewModel(): analytics2.OrderAnalytics = analytics2.OrderAnalytics(analyticsProvider.get())

    /** New search analytics (payment screen). */
    fun createDeliveryInfoModel(): analytics2.SearchAnalytics = analytics2.SearchAnalytics(analyticsProvider.get())

    /** A new cart offers helper (eligible offers for the cart). */
    fun createFeatureFlags(): com.telneto.bread.features.CartOffersManager = com.telneto.bread.features.CartOffersManager(
        globalConfigModelProvider.get(), cartUiModel.get(), cartModelProvider.get(), app.analytics2.HomeAnalyticsTracker(analyticsProvider.get()),
    )

    /** New wallet analytics (menu category screen). */
    fun createMenuAnalytics(): analytics2.WalletAnalytics = analytics2.WalletAnalytics(analyticsProvider.get())

    /** The wallet analytics under the name the upsell carousel reads them by. */
    fun walletAnalytics(): analytics2.WalletAnalytics = createMenuAnalytics()

    /** A new product price formatter over new offer pricing. */
    fun createMenuGridModel(): app.pricing.ProductPriceFormatter = app.pricing.ProductPriceFormatter(createCartModelFromChain())

    /** The product price formatter under the name the product page reads it by. */
    fun productPriceFormatter(): app.pricing.ProductPriceFormatter = createMenuGridModel()

    /** A new menu category processor (the category's placards, their availability and offers). */
    fun createMenuHelper(): com.telneto.bread.views.menu.helpers.MenuCategoryProcessor = com.telneto.bread.views.menu.helpers.MenuCategoryProcessor(
        schedulesAndQuantityRulesModelProvider.get(), imageLoaderProvider.get(), globalConfigModelProvider.get(),
        availabilityChecker(), createFeatureFlags(), cartModelProvider.get(), orderRepository.get(),
    )

    /** The menu loader under the name the menu category screen reads it by. */
    fun createOrderUseCases(): com.telneto.bread.order.MenuLoader = menuModel()

    /** The quantity-rules calculator under the name the menu item controller and upsell drawers read it by. */
    fun createPromoModel(): app.availability.QuantityLimitCalculator = quantityLimitCalculator()

    /** A new recents data source (recent items made available again). */
    fun createRecentsFavorites(): com.telneto.bread.features.recentsandfavorites.RecentsDataSource =
        com.telneto.bread.features.recentsandfavorites.RecentsDataSource(
            app.availability.CartItemResolver(orderRepository.get()), schedulesAndQuantityRulesModelProvider.get(),
            app.availability.CartAvailabilityManager(), cartUiModel.get(), orderRepository.get(), cartModelProvider.get(),
        )

    /** The menu store under the name the menu item controller reads it by. */
    fun createRepositoriesFromChain(): com.telneto.bread.network.repositories.MenuRepository = menuRepository()

    /** New out-of-stock ingredient analytics (search and mix-and-match). */
    fun createSearchAnalytics(): app.analytics3.OosIngredientAnalytics = app.analytics3.OosIngredientAnalytics(analyticsProvider.get())

    /** The menu item tags' sources: the menu, config, offer pricing, image loader, cart and subscriptions. */
    override fun injectMenuFragment(resolver: com.telneto.bread.features.menu.MenuItemTagResolver) {
        resolver.menuModel = orderRepository.get()
        resolver.globalConfigModel = globalConfigModelProvider.get()
        resolver.subscriberPricingHelper = createCartModelFromChain()
        resolver.commonUtils = imageLoaderProvider.get()
        resolver.cartModel = cartModelProvider.get()
        resolver.subscriptionService = subscriptionsModelProvider.get()
    }

    /** The product page's data source: the menu, cart, account, favourites and menu services, config. */
    override fun injectProductDetails(source: com.telneto.bread.features.pdp.PdpDataSource) {
        source.menuModel = orderRepository.get()
        source.orderRepository = cartModelProvider.get()
        source.telnetoAccountManager = telnetoAccountManagerProvider.get()
        source.favoritesService = favoritesServiceProvider.get()
        source.menuService = menuServiceProvider.get()
        source.globalConfigModel = globalConfigModelProvider.get()
    }

    /** The cart's reward offers: config, cart, price formatter, image loader, preferences helper. */
    fun injectRewards(offers: com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers) {
        offers.globalConfigModel = globalConfigModelProvider.get()
        offers.cartModel = cartModelProvider.get()
        offers.cartUtils = com.telneto.bread.common.utils.PriceFormatter()
        offers.offerUtils = imageLoaderProvider.get()
        offers.ruleUtils = sharedPreferencesUtil()
    }

    /** The timed offer's eligibility check: dates, cart, subscriptions, preferences, offer pricing. */
    override fun injectTimedOffer(eligibility: com.telneto.bread.features.cart.timedoffer.TimedOfferEligibility) {
        eligibility.dateFormatter = com.telneto.bread.common.models.DateFormatter()
        eligibility.cartModel = cartModelProvider.get()
        eligibility.subscriptionsModel = subscriptionsModelProvider.get()
        eligibility.sharedPreferencesUtil = sharedPreferencesUtil()
        eligibility.subscriberPricingHelper = createCartModelFromChain()
    }

    /** The schedules and quantity rules model under the name the menu and upsell screens read it by. */
    @JvmField val menuPricingProvider: javax.inject.Provider<com.telneto.bread.order.OrderScheduleRepository> = orderScheduleRepositoryProvider

    /** New menu use cases over the one menu model (mix-and-match). */
    fun menuUseCases(): com.telneto.bread.features.menu.usecases.MenuUseCases = com.telneto.bread.features.menu.usecases.MenuUseCases(
        orderRepository.get(), com.telneto.bread.features.menu.usecases.MenuModelUseCase(orderRepository.get()),
    )

    /** A new timed offer repository (it reads its user service as preparedModifierItem). */
    override val rewardsProvider: javax.inject.Provider<com.telneto.bread.features.cart.timedoffer.TimedOfferRepository> =
        javax.inject.Provider { com.telneto.bread.features.cart.timedoffer.TimedOfferRepository() }

    /** The user service under the name the timed offer repository reads it by. */
    @JvmField val preparedModifierItem: javax.inject.Provider<com.telneto.bread.network.services.UserService> =
        javax.inject.Provider { userServiceProvider.get() }

    /** A new subscription repository (it fills its own fields from the component). */
    @JvmField val subscriptionRepositoryProvider: javax.inject.Provider<com.telneto.bread.subscriptions.SubscriptionRepository> =
        javax.inject.Provider { com.telneto.bread.subscriptions.SubscriptionRepository() }

    /** The Target feature flags under the name the menu category screen reads them by. */
    @JvmField val targetServiceProvider: javax.inject.Provider<app.cart.upsell.TargetFeatureFlags> = javax.inject.Provider { targetServiceModelProvider.get() }

    /** The upsell drawer's display state (which upsells show), one for the app. */
    @JvmField val upsellDrawerDisplayHelperProvider: javax.inject.Provider<com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper> =
        appSingle {
            com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper(targetServiceModelProvider.get(), cartModelProvider.get(), sharedPreferencesUtil())
        }

    /** The upsell drawer's display state under the name the menu item controller reads it by. */
    @JvmField val upsellHelperProvider: javax.inject.Provider<com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper> = upsellDrawerDisplayHelperProvider

    /** The order history under the name the product page's login base reads it by. */
    @JvmField val orderRepositoryProvider: javax.inject.Provider<com.telneto.bread.order.repository.OrderHistoryRepository> =
        javax.inject.Provider { orderHistoryRepositoryProvider.get() }

    /** The cart's reward offers (a new RewardOffers; it injects itself through injectRewards). */
    fun createRewardsModel(): com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers =
        com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers()

    /** A new subscription repository under the name the payment screen reads it by. */
    fun createSubscriptionsModel(): com.telneto.bread.subscriptions.SubscriptionRepository = subscriptionRepositoryProvider.get()

    /** The cart's rewards screen: the cart, its availability and rewards, analytics, dates and preferences. */
    override fun inject(viewModel: com.telneto.bread.features.cart.rewards.RewardsCartViewModel) {
        viewModel.cartModel = cartModelProvider.get()
        viewModel.availabilityResolver = app.availability.CartAvailabilityManager()
        viewModel.orderScheduleRepository = schedulesAndQuantityRulesModelProvider.get()
        viewModel.cartRepository = cafeModel()
        viewModel.rewardsRepository = rewardsRepositoryProvider.get()
        viewModel.imageLoader = imageLoaderProvider.get()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.rewardsAnalytics = createRewardsAnalytics()
        viewModel.exceptionMapper = app.messages.ErrorMessageIds()
        viewModel.analytics = analyticsProvider.get()
        viewModel.localTimeHelper = createDateProvider()
        viewModel.oosProductAnalytics = app.analytics3.OosProductAnalytics(analyticsProvider.get())
        viewModel.ltoAnalytics = analytics2.ContentCardAnalytics(analyticsProvider.get())
        viewModel.consumerAnalytics = analytics2.ConsumerAnalytics(analyticsProvider.get())
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.dpeOfferHelper = createRewardsModel()
        viewModel.sharedPreferencesUtil = sharedPreferencesUtil()
    }

    /** A new card helper (the checkout sheet's card names and icons). */
    override fun cardUtils(): com.telneto.bread.common.utils.CardUtils = com.telneto.bread.common.utils.CardUtils()

    /** The cart as the order summary reads it, over the one cart model. */
    override val cartSummaryModelProvider: javax.inject.Provider<com.telneto.bread.features.cartsummary.CartSummaryModel> =
        javax.inject.Provider { com.telneto.bread.features.cartsummary.CartSummaryModel(cartModelProvider.get()) }

    /** A new spannable text helper (checkout sheet). */
    override val spannableHelperProvider: javax.inject.Provider<com.telneto.bread.common.utils.SpannableHelper> =
        javax.inject.Provider { com.telneto.bread.common.utils.SpannableHelper() }

    /** The fragment base's members: snackbar helper, account, cafe search and hours, preferences, analytics, config, handler. */
    fun injectFragment(fragment: com.telneto.bread.BaseOmniFragment) {
        fragment.snackbarHelper = com.telneto.bread.common.utils.SnackbarHelper()
        fragment.telnetoAccountManager = telnetoAccountManagerProvider.get()
        fragment.cafeSearchAndHoursRepository = cafeNetworkRepositoryProvider.get()
        fragment.sharedPreferences = sharedPreferences()
        fragment.analytics = analyticsProvider.get()
        fragment.globalConfigModel = globalConfigModelProvider.get()
        fragment.handler = com.telneto.bread.network.utils.MainLoopHandler_Factory.newInstance()
    }

    /** The add button's cart model and price formatter. */
    fun injectAddButton(view: com.telneto.bread.views.AddButtonView) {
        view.cartManager = cartModelProvider.get()
        view.priceFormatter = com.telneto.bread.common.utils.PriceFormatter()
    }

    /** The add-to-order button's price formatter, strings and cart model. */
    fun injectAddToOrderButton(view: com.telneto.bread.views.AddToOrderButtonView) {
        view.currencyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        view.stringUtils = com.telneto.bread.common.utils.StringUtils2()
        view.orderManager = cartModelProvider.get()
    }

    /** Cafe search and hours (the one CafeNetworkRepository) under the name the favourites screen reads it by. */
    @JvmField val cafeSearchAndHoursRepositoryProvider: javax.inject.Provider<com.telneto.bread.network.repositories.CafeNetworkRepository> =
        javax.inject.Provider { cafeNetworkRepositoryProvider.get() }

    /** The favourite items model (the one FavoritesLoader) under the name the favourites screen reads it by. */
    fun createFavoritesUseCase(): app.payment3.FavoritesLoader = favoriteItemsModelProvider.get()

    /** A new announcer (spoken dates) under the name the date pickers read it by. */
    fun accessibilityAnnouncer(): com.telneto.bread.common.utils.AccessibilityAnnouncer = createContextUtils()

    /** The PEG service and the account manager under the names the radar manager reads them by. */
    @JvmField val providePegServiceProvider: javax.inject.Provider<com.telneto.bread.network.services.PegService> =
        javax.inject.Provider { pegServiceProvider.get() }

    @JvmField val provideStringLoaderProvider: javax.inject.Provider<app.auth2.AuthManager> = javax.inject.Provider { telnetoAccountManagerProvider.get() }

    /** The account analytics and the opt-in status analytics under the names the rewards card screens read them by. */
    fun createAccountAnalytics(): analytics2.AccountAnalytics = accountAnalytics()

    fun createAnalyticsHelper(): app.analytics7.OptStatusAnalytics = lifecycleAnalytics()

    /** The opt-in status analytics as a property (WebActivity reads getOptStatusAnalytics()) and as the account bases call it. */
    val optStatusAnalytics: app.analytics7.OptStatusAnalytics get() = lifecycleAnalytics()

    fun optStatusAnalytics(): app.analytics7.OptStatusAnalytics = lifecycleAnalytics()

    /** The one cart model under the name the checkout drawer info screen reads it by. */
    @JvmField val cartViewModelProvider: javax.inject.Provider<com.telneto.bread.order.CartModel> = javax.inject.Provider { cartModelProvider.get() }

    /** A new keyboard helper on the application context (tip screen). */
    fun keyboardHelper(): com.telneto.bread.common.utils.KeyboardHelper = com.telneto.bread.common.utils.KeyboardHelper(application)

    /** A new preferences repository (it fills its own fields from the component); the profile preferences screen reads it. */
    @JvmField val preferencesRepositoryProvider: javax.inject.Provider<com.telneto.bread.features.profile.respositories.PreferencesRepository> =
        javax.inject.Provider { com.telneto.bread.features.profile.respositories.PreferencesRepository() }

    /** A new subscription upsell check (unscoped: each instance reads the flag TargetFeatureFlags caches). */
    fun createCartUseCase(): subscription.upsell.SubscriptionUpsellChecker = subscription.upsell.SubscriptionUpsellChecker(
        subscriptionsModelProvider.get(), cartModelProvider.get(), telnetoAccountManagerProvider.get(),
        globalConfigModelProvider.get(), targetServiceModelProvider.get(), createCartModelFromChain(),
    )

    /** The gift card being bought (the one GiftCardPurchase) under the name the cart rows read it by. */
    @JvmField val createCartSummaryInjector: javax.inject.Provider<com.telneto.bread.egiftcard.GiftCardPurchase> = giftCardPurchaseProvider

    /** The menu item tags' sources, under the inject name the cart rows call. */
    fun inject(resolver: com.telneto.bread.features.menu.MenuItemTagResolver) = injectMenuFragment(resolver)

    /** New loyalty analytics (cart rows). */
    fun createOfferAnalytics(): analytics2.LoyaltyAnalytics = analytics2.LoyaltyAnalytics(analyticsProvider.get())

    /** New cart analytics under the name the cart screens read them by. */
    fun createFlagsUseCase(): analytics2.CartAnalytics = analytics2.CartAnalytics(analyticsProvider.get())

    /** The selected cafe (the one CafeSelectionManager) under the names the cart screen and order controller read it by. */
    @JvmField val cafeSelectionManager: javax.inject.Provider<com.telneto.bread.order.CafeSelectionManager> = javax.inject.Provider { cartUiModel.get() }

    @JvmField val orderSettingsProvider: javax.inject.Provider<com.telneto.bread.order.CafeSelectionManager> = javax.inject.Provider { cartUiModel.get() }

    /** The address form: its fragment base's members, then its keyboard helper, cart model, profile repository and address check dialog. */
    fun inject(fragment: com.telneto.bread.views.AddEditAddressFragment) {
        injectFragment(fragment)
        fragment.keyboardHelper = keyboardHelper()
        fragment.orderManager = cartModelProvider.get()
        fragment.profileRepository = createProfileRepository.get()
        fragment.didYouMeanDialog = com.telneto.bread.common.views.DidYouMeanDialogFragment()
    }

    /** The campus card screen: its activity base's members, then its snackbar helper. */
    override fun inject(activity: com.telneto.bread.views.DeleteCampusCardActivity) {
        inject(activity as com.telneto.bread.common.BaseOmniActivity)
        activity.helper = com.telneto.bread.common.utils.SnackbarHelper()
    }

    /** The offers repository asks to be injected; its dependencies come through its constructor. */
    override fun inject(repository: com.telneto.bread.features.deeplink.offers.OffersRepository) {}

    /** The offers use case asks to be injected; its dependencies come through its constructor. */
    override fun inject(useCase: com.telneto.bread.features.deeplink.offers.usecase.OffersUseCase) {}

    /** The subscription analytics under the name the product grid reads them by. */
    fun sipAnalytics(): analytics2.SubscriptionAnalytics = createCartDataModel()

    /** The application module under the name the cart screen hands to CartAvailabilityManagerFactory. */
    @JvmField val injectorHolder: app.injection.AppModule = applicationModule

    /** A new combo items repository under the name the cart screen reads it by. */
    @JvmField val comboItemsRepositoryProvider: javax.inject.Provider<com.telneto.bread.repositories.ComboItemsRepository> = comboRepositoryProvider

    /** The checkout repository (the amount (tip) holder with the checkout's events), one for the app (it replays the latest amount event). */
    @JvmField val appDelegateProvider: javax.inject.Provider<com.telneto.bread.com.telneto.bread.features.checkout.CheckoutAmountHolder> =
        appSingle { com.telneto.bread.com.telneto.bread.features.checkout.CheckoutRepository(cartModelProvider.get(), checkoutViewModelProvider) }

    /** A new subscription repository under the name the cart screen reads it by. */
    @JvmField val subscriptionsProvider: javax.inject.Provider<com.telneto.bread.subscriptions.SubscriptionRepository> = subscriptionRepositoryProvider

    /** The one location source under the name the cart screen reads it by. */
    @JvmField val stringUtilsProvider: javax.inject.Provider<com.telneto.bread.common.utils.LocationProvider> = locationProviderProvider

    /** The payment methods model (the one PaymentMethodsManager) under the name the checkout drawer info screen reads it by. */
    @JvmField val paymentMethodsManagerProvider: javax.inject.Provider<com.telneto.bread.payments.PaymentMethodsManager> =
        javax.inject.Provider { paymentsModelProvider.get() }

    /** The scanning feature gate under the name the checkout drawer info screen reads it by. */
    fun scanningGate(): com.telneto.bread.network.utils.ScanningFeatureGate = scanningFeatureGate()

    /** The one radar receiver under the name the checkout drawer info screen reads it by. */
    @JvmField val telnetoRadarReceiverProvider: javax.inject.Provider<com.telneto.bread.common.managers.radar.TelnetoRadarReceiver> =
        javax.inject.Provider { radarManagerProvider.get() }

    /** The subscriptions model (the one SubscriptionManager) under the name the checkout drawer info and payment sections read it by. */
    @JvmField val subscriptionManagerProvider: javax.inject.Provider<com.telneto.bread.subscriptions.SubscriptionManager> =
        javax.inject.Provider { subscriptionsModelProvider.get() }

    /** The opt-in status analytics under the name the checkout drawer info screen reads them by. */
    fun analyticsHelper(): app.analytics7.OptStatusAnalytics = lifecycleAnalytics()

    /** The onboarding screen's preferences, account, content cards helper, image loader and config. */
    override fun inject(viewModel: com.telneto.bread.com.telneto.bread.view_models.OnboardingViewModel) {
        viewModel.sharedPreferences = sharedPreferences()
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.appUtils = com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper(application, imageLoaderProvider.get())
        viewModel.imageLoader = imageLoaderProvider.get()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
    }

    /** A new cafes model (favourite and nearby cafes) over the cafe store and cafe search and hours (CafeDetailFragment). */
    fun createCafesModel(): com.telneto.bread.network.models.CafesModel = com.telneto.bread.network.models.CafesModel_Factory.newInstance(
        cafeModelFactory(), cafeRepositoryInstance, cafeNetworkRepositoryProvider.get(),
    )

    /** The product page's view model: every @Inject field it declares, from the component's instances (menu's ask 12:0x). */
    override fun inject(viewModel: com.telneto.bread.features.pdp.PlacardDetailsViewModel) {
        viewModel.comboNavigationDataProvider = com.telneto.bread.features.menu.ComboNavigationHelper(cartModelProvider.get(), orderRepository.get())
        viewModel.analytics = app.analytics.ActionTracker(analyticsProvider.get())
        viewModel.availabilityResolver = availabilityChecker()
        viewModel.cartItemHelper = createCartOrderModel()
        viewModel.cartModel = cartModelProvider.get()
        viewModel.comboItemHelper = comboPreferencesProvider.get()
        viewModel.customizationsUtil = app.availability.ModifierCapValidator(globalConfigModelProvider.get())
        viewModel.crashlyticsHelper = com.telneto.bread.network.utils.CrashlyticsHelper()
        viewModel.menuItemHelper = favoriteItemsModelProvider.get()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.menuModel = orderRepository.get()
        viewModel.moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        viewModel.presentationFormatter = com.telneto.bread.common.utils.CalorieFormatter()
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.sharedPreferences = sharedPreferences()
        viewModel.sessionTracker = com.telneto.bread.features.pdp.PdpDataSource()
        viewModel.analyticsHelper = analyticsProvider.get()
        viewModel.sharedUiHelper = com.telneto.bread.common.utils.ModifierPricing()
        viewModel.subscriberPricingHelper = createCartModelFromChain()
        viewModel.subscriptionUpsellDisplayHelper = com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper(
            createDateProvider(), subscriptionsModelProvider.get(), sharedPreferences(), telnetoAccountManagerProvider.get(),
            globalConfigModelProvider.get(), targetServiceModelProvider.get(),
        )
        viewModel.upsellModel = upsellDrawerDisplayHelperProvider.get()
        viewModel.featureGlobalConfigModel = globalConfigModelProvider.get()
        viewModel.schedulesAndQuantityRulesModel = schedulesAndQuantityRulesModelProvider.get()
        viewModel.dynamicPricingModel = dynamicPricingProvider.get()
        viewModel.quantityRulesHelper = quantityLimitCalculator()
        viewModel.productFeatureHelper = globalConfigModelProvider.get()
        viewModel.productTagsHelper = com.telneto.bread.features.menu.MenuItemTagResolver()
        viewModel.itemHelper = com.telneto.bread.common.utils.ItemHelper()
        viewModel.fetchNutritionUseCase = com.telneto.bread.features.customizations.usecases.PricingRequestFactory()
        viewModel.cafeSelectionManager = cartUiModel.get()
        viewModel.priceFormattingHelper = createMenuGridModel()
        viewModel.itemPriceCalculator = createCartModelInstance()
        viewModel.outOfStockIngredientModalAnalytics = createSearchAnalytics()
        viewModel.productAnalytics = analyticsProvider.get()
        viewModel.cartPromotionHelper = com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper()
        viewModel.outOfStockAnalytics = app.analytics3.OosProductAnalytics(analyticsProvider.get())
        viewModel.cartSyncModel = com.telneto.bread.common.utils.CartSyncHelper()
        viewModel.eldaVoHelper = createFeatureFlags()
    }

    /** The scanning feature gate under the name the rewards card screen reads it by. */
    fun createScanningGate(): com.telneto.bread.network.utils.ScanningFeatureGate = scanningFeatureGate()

    /** The one cart model under the name the delivery start screen reads it by. */
    @JvmField val orderManagerProvider: javax.inject.Provider<com.telneto.bread.order.CartModel> = javax.inject.Provider { cartModelProvider.get() }

    /** The phone confirmation screen's error analytics, config, account, passcode repository, error mapper and number check. */
    fun inject(viewModel: com.telneto.bread.account.otp.PhoneConfirmationViewModel) {
        viewModel.analytics = analytics2.ErrorAnalytics(analyticsProvider.get())
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.repository = oneTimePasscodeRepository()
        viewModel.telnetoExceptionBuilder = app.messages.ApiErrorMapper(app.messages.ErrorMessageIds())
        viewModel.phoneNumberValidator = com.telneto.bread.common.utils.PhoneNumberValidator(com.telneto.bread.common.utils.StringUtils2())
    }

    /** The profile screen's view model: analytics, selected cafe, helpers and validators, preferences, profile repository, config, form. */
    override fun updateProfileComponent(viewModel: com.telneto.bread.features.profile.viewmodels.ProfileViewModel) {
        viewModel.trackingHelper = analyticsProvider.get()
        viewModel.orderManager = cartUiModel.get()
        viewModel.keyboardHelper = keyboardHelper()
        viewModel.deviceHelper = braze.BrazeDeviceHelper()
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.snackbarHelper = com.telneto.bread.common.utils.SnackbarHelper()
        viewModel.navigationUtils = com.telneto.bread.common.utils.EmailValidator(com.telneto.bread.common.utils.PlaceholderHelper())
        viewModel.appConfig = com.telneto.bread.common.utils.PhoneNumberValidator(com.telneto.bread.common.utils.StringUtils2())
        viewModel.stringUtils = com.telneto.bread.common.utils.StringUtils()
        viewModel.validationUtil = com.telneto.bread.common.utils.AlphaValidator(com.telneto.bread.common.utils.StringUtils2())
        viewModel.preferenceStore = app.account2.PreferenceStore(sharedPreferences)
        viewModel.dateUtils = com.telneto.bread.common.utils.FragmentNavigator()
        viewModel.repo = createProfileRepository.get()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.confirmPhoneAnalytics = analytics2.ErrorAnalytics(analyticsProvider.get())
        // A new form state over the preferences.
        viewModel.model = app.payment3.ProfileFormState().also { it.preferences = sharedPreferences }
    }

    /** Recommendations from Target (one for the app: it registers on the bus and caches the gift card flag). */
    private val targetRecommendationsInstance by lazy { com.telneto.bread.network.services.TargetServiceModel_Factory.newInstance() }

    /** A new product grid use case (the category's items, favourites, recents, recommendations; menu's ProductGridViewModel). */
    fun productGridUseCase(): com.telneto.bread.features.menu.productgrid.usecases.ProductGridUseCase =
        com.telneto.bread.features.menu.productgrid.usecases.ProductGridUseCase(
            schedulesAndQuantityRulesModelProvider.get(), cartUiModel.get(), cartModelProvider.get(), orderRepository.get(),
            createCartModelFromChain(), pricingRulesLoader(),
            provideCartItemRepository(),
            orderHistoryRepositoryProvider.get(), telnetoAccountManagerProvider.get(), createMenuHelper(), targetRecommendationsInstance,
        )

    /** The cart repository under the name the menu search reads it by. */
    fun cartRepository(): com.telneto.bread.features.cart.CartRepository = cafeModel()

    /** The home screen's cards and drawers, one for the app (menu search and the reorder carousel read it). */
    @JvmField val homeScreenStateProvider: javax.inject.Provider<com.telneto.bread.features.home.HomeScreenState> =
        appSingle { com.telneto.bread.features.home.HomeScreenState(telnetoAccountManagerProvider.get()) }

    /** The cart model's dependencies ask to be injected; theirs come through the constructor. */
    override fun inject(dependencies: com.telneto.bread.features.CartModelDependencies) {}

    /** The combo conversion helper: preferences helper, config, image loader, cart, context, make-it-a-meal analytics. */
    override fun inject(helper: com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper) {
        helper.sharedPreferencesUtil = sharedPreferencesUtil()
        helper.globalConfigModel = globalConfigModelProvider.get()
        helper.imageLoader = imageLoaderProvider.get()
        helper.cartModel = cartModelProvider.get()
        helper.context = application
        helper.comboConversionAnalytics = app.analytics3.MakeItPartAnalytics(analyticsProvider.get())
    }

    /** Cafe search and hours (the one CafeNetworkRepository) under the name the profile edit screen reads it by. */
    @JvmField val cafeSearchAndHoursRepository: javax.inject.Provider<com.telneto.bread.network.repositories.CafeNetworkRepository> =
        javax.inject.Provider { cafeNetworkRepositoryProvider.get() }

    /** New error analytics under the name the profile edit screen reads them by. */
    fun createRecentsAnalytics(): analytics2.ErrorAnalytics = analytics2.ErrorAnalytics(analyticsProvider.get())

    /** A new combo navigation helper over the one cart and menu models (unscoped; DeepLinkHandler reads it). */
    fun comboNavigationHelper(): com.telneto.bread.features.menu.ComboNavigationHelper =
        com.telneto.bread.features.menu.ComboNavigationHelper(cartModelProvider.get(), orderRepository.get())

    /** The combo navigation helper under the name the menu item controller reads it by. */
    fun createMenuUseCase(): com.telneto.bread.features.menu.ComboNavigationHelper = comboNavigationHelper()

    /** The app's buttons: the font helper and a new markdown renderer (AppModule.provideImageLoader is unscoped). */
    fun inject(button: com.telneto.bread.common.views.TelnetoButton) {
        button.fontManager = fontManagerProvider.get()
        button.textRenderer = applicationModule.provideImageLoader()
    }

    /** The favourites service under the name the favourites fetch task reads it by. */
    @JvmField val favoritesService: javax.inject.Provider<com.telneto.bread.network.services.FavoritesService> =
        javax.inject.Provider { favoritesServiceProvider.get() }

    /** The menu loader under the name the order view model reads it by. */
    fun menuLoader(): com.telneto.bread.order.MenuLoader = menuModel()

    /** A new cafes model (unscoped, as AppModule.provideCafesModel); the cafe fetch task reads it through the interface (getCafesModel()). */
    override val cafesModel: com.telneto.bread.network.models.CafesModel get() = createCafesModel()

    /** The app's one image loader as a property (the delivery tracker reads getImageLoader()). */
    val imageLoader: com.telneto.bread.common.utils.ImageLoader get() = imageLoaderProvider.get()

    /** A new image loader for the day-part menu and the modal messaging dialog (unscoped). */
    fun dataRepository(): app.main.core.data.DataRepository = app.main.core.data.DataRepository()

    /** A new cafes model under the function name the cafe hours task reads it by. */
    override fun cafesModel(): com.telneto.bread.network.models.CafesModel = createCafesModel()

    /** The cart's in-cart subscription offer: its price formatter, a new upsell check and the one subscriptions model. */
    fun injectAcquisitionToggle(toggle: com.telneto.bread.feature__subscriptions.composables.incartacquisition.InCartAcquisitionToggle) {
        toggle.moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        toggle.inCartAcquisitionToggleDisplayHelper = createCartUseCase()
        toggle.subscriptionsModel = subscriptionsModelProvider.get()
    }

    /** The product grid's state: image loader, availability, menu, prices, config, cafe, cart, subscriptions and tag helpers. */
    override fun injectProductGridWithDependencies(state: com.telneto.bread.features.menu.productgrid.ProductGridState) {
        state.imageLoader = imageLoaderProvider.get()
        state.availabilityResolver = availabilityChecker()
        state.menuModel = orderRepository.get()
        state.priceFormatter = com.telneto.bread.common.utils.PriceFormatter()
        state.globalConfig = globalConfigModelProvider.get()
        state.currentCafeModel = cartUiModel.get()
        state.cartModel = cartModelProvider.get()
        state.subscriberPricingHelper = createCartModelFromChain()
        // It fills its own fields from the component, as ProductGridViewModel's does.
        state.torsaDexCategoryHelper = com.telneto.bread.features.menu.productgrid.helper.SubscriptionMenuHelper()
        state.schedulesAndQuantityRulesModel = schedulesAndQuantityRulesModelProvider.get()
        state.potentialPriceCalculator = createCartModelInstance()
        state.productTagsHelper = com.telneto.bread.features.menu.MenuItemTagResolver()
        state.quantityLimitCalculator = quantityLimitCalculator()
        state.priceFormattingHelper = createMenuGridModel()
        state.comboConversionHelper = com.telneto.bread.com.telneto.bread.features.menu.productgrid.ComboConversionHelper()
    }

    /** The gift card being bought (the one GiftCardPurchase) under the name the gift card selection screen reads it by. */
    @JvmField val giftCardModelProvider: javax.inject.Provider<com.telneto.bread.egiftcard.GiftCardPurchase> = giftCardPurchaseProvider

    /** The analytics tracker under the field name the guest profile, upsell, menu category and dine-in screens read (Java). */
    @JvmField val analyticsTracker: javax.inject.Provider<analytics2.AnalyticsTracker> = javax.inject.Provider { analyticsProvider.get() }

    /** The global config model under the field name the same screens read (Java). */
    @JvmField val globalConfig: javax.inject.Provider<com.telneto.bread.network.utils.GlobalConfigModel> =
        javax.inject.Provider { globalConfigModelProvider.get() }

    /** The account manager under the field name the dine-in confirmation reads (Java). */
    @JvmField val accountManager: javax.inject.Provider<app.auth2.AuthManager> = javax.inject.Provider { telnetoAccountManagerProvider.get() }

    /** The app's one image loader under the function name the product, subscription and rewards screens call. */
    override fun imageLoader(): com.telneto.bread.common.utils.ImageLoader = imageLoaderProvider.get()

    /** The one location source under the names the cafe locator, drive-thru opt-in and type-ahead read it by. */
    fun locationProvider(): com.telneto.bread.common.utils.LocationProvider = locationProviderProvider.get()

    @JvmField val locationProvider: javax.inject.Provider<com.telneto.bread.common.utils.LocationProvider> = locationProviderProvider

    /** The cafe store under the function name the cafe locator calls. */
    fun cafeRepository(): com.telneto.bread.network.repositories.CafeRepository = cafeRepositoryInstance

    /** The selected cafe (the one CafeSelectionManager) under the name the menu retry tasks read it by. */
    @JvmField val currentCafeModelProvider: javax.inject.Provider<com.telneto.bread.order.CafeSelectionManager> =
        javax.inject.Provider { cartUiModel.get() }

    /** Target's feature flags (the one TargetFeatureFlags) under the name the subscription screens read them by. */
    override val targetFeatureFlagsProvider: javax.inject.Provider<app.cart.upsell.TargetFeatureFlags> get() = targetServiceProvider

    /** New subscription analytics under the name the subscription screens and the tempt modal call. */
    override fun subscriptionAnalytics(): analytics2.SubscriptionAnalytics = createCartDataModel()

    /** A new subscription repository under the name the subscription registration reads it by. */
    fun subscriptionRepository2(): com.telneto.bread.subscriptions.SubscriptionRepository2 = subscriptionRepository()

    /** New search analytics under the name the subscription registration reads them by. */
    fun searchAnalytics(): analytics2.SearchAnalytics = createDeliveryInfoModel()

    /** New order analytics under the name the subscription registration and payment sections read them by. */
    fun orderAnalytics(): analytics2.OrderAnalytics = createCheckoutViewModel()

    /** The accessibility announcer under the name the gift card views read it by. */
    fun accessibilityUtils(): com.telneto.bread.common.utils.AccessibilityAnnouncer = createContextUtils()

    /** The rewards repository under the name the order confirmation reads it by. */
    @JvmField val createRepositoryHolder: javax.inject.Provider<com.telneto.bread.repositories.RewardsRepository> = rewardsRepositoryProvider

    /** A new content cards helper (as the onboarding screen's) under the name the order status screen reads it by. */
    @JvmField val brazeNotificationContentCardHelperProvider: javax.inject.Provider<com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper> =
        javax.inject.Provider { com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper(application, imageLoaderProvider.get()) }

    /** The app's one image loader under the name the post-cancellation drawer reads it by. */
    override val resourceRepository: javax.inject.Provider<com.telneto.bread.common.utils.ImageLoader> get() = imageLoaderProvider

    /** A new subscription price calculation (the subscriptions model, a subscription repository and the home-cafe resolver,
     *  built as network's subscriptions model builds its own); the subscription registration reads it. */
    fun calculatePriceUseCase(): com.telneto.bread.subscriptions.usecase.CalculatePriceUseCase {
        val globalConfig = globalConfigModelProvider.get()
        val findCafe = com.telneto.bread.cafe.usecase.FindCafeUseCase(cafeRepositoryInstance, cafeServiceProvider.get())
        return com.telneto.bread.subscriptions.usecase.CalculatePriceUseCase(
            subscriptionsModelProvider.get(),
            subscriptionRepository(),
            com.telneto.bread.subscriptions.usecase.SubscriptionCafeResolver(
                dagger.Lazy<com.telneto.bread.subscriptions.SubscriptionsModel> { subscriptionsModelProvider.get() },
                cafeRepositoryInstance,
                telnetoAccountManagerProvider.get(),
                com.telneto.bread.cafe.usecase.FindNearestCafeUseCase(locationProviderProvider.get(), findCafe, globalConfig),
                findCafe,
                com.telneto.bread.order.usecase.PastOrdersUseCase(
                    orderHistoryRepositoryProvider.get(), cafeLookupRepositoryProvider.get(), globalConfig, orderRepository.get(),
                ),
                cartModelProvider.get(),
            ),
        )
    }

    /** The subscription price calculation under the name the promo code screen reads it by. */
    fun createSubscriptionUseCase(): com.telneto.bread.subscriptions.usecase.CalculatePriceUseCase = calculatePriceUseCase()

    /** The menu service under the name the menu and nutrition fetch tasks read it by. */
    @JvmField val createFavoritesRepository: javax.inject.Provider<com.telneto.bread.network.services.MenuService> =
        javax.inject.Provider { menuServiceProvider.get() }

    /** The subscription service under the name the most-recent-cafe task reads it by. */
    @JvmField val subscriptionService: javax.inject.Provider<com.telneto.bread.network.services.SubscriptionService> =
        javax.inject.Provider { subscriptionServiceProvider.get() }

    /** The phone number service under the name the phone numbers task reads it by. */
    @JvmField val createPhoneNumberService: javax.inject.Provider<com.telneto.bread.network.services.PhoneNumberService> =
        javax.inject.Provider { phoneNumberServiceProvider.get() }

    /** The upsell drawer asks to be injected; it has no @Inject fields. */
    override fun inject(fragment: com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment) {}

    /** The reorder use case asks to be injected; its dependencies come through the constructor. */
    override fun inject(useCase: com.telneto.bread.features.home.usecase.ReorderUseCase) {}

    /** The analytics providers of app.di.AppModule (NavigationAnalytics over a tracker); the reorder carousel reads it. */
    val analyticsModule: app.di.AppModule by lazy { app.di.AppModule(application) }

    /** The same module under the name the missed-visits task reads it by. */
    val networkModule: app.di.AppModule get() = analyticsModule

    /** A new past-orders use case (order history, cafe lookup, config, the menu model); the reorder carousel reads it. */
    fun newFetchOrderHistoryUseCase(): com.telneto.bread.order.usecase.PastOrdersUseCase =
        com.telneto.bread.order.usecase.PastOrdersUseCase(
            orderHistoryRepositoryProvider.get(), cafeLookupRepositoryProvider.get(), globalConfigModelProvider.get(), orderRepository.get(),
        )

    /** A new reorder use case (cafe lookup, the cart's calls, the one cart, the order cart calls, menus, recents, self-service swaps). */
    fun newReorderUseCase(): com.telneto.bread.features.home.usecase.ReorderUseCase =
        com.telneto.bread.features.home.usecase.ReorderUseCase(
            cafeLookupRepositoryProvider.get(), cafeModel(), cartModelProvider.get(),
            com.telneto.bread.order.repository.CartRepository(cartServiceProvider.get(), cartModelProvider.get()),
            menuModel(), createRecentsFavorites(), com.telneto.bread.common.utils.SelfServiceSwapper(orderRepository.get()),
        )

    /** The Elda Vo landing's view model: its image loader. */
    override fun inject(viewModel: com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingViewModel) {
        viewModel.imageLoader = imageLoaderProvider.get()
    }

    /** The campus card's Trove login: the account, the current cafe and the login error reporter. */
    override fun inject(activity: com.telneto.bread.features.payment.trove.TroveWebActivity) {
        activity.telnetoAccountManager = telnetoAccountManagerProvider.get()
        activity.currentCafeModel = cartUiModel.get()
        activity.troveSessionHelper = features.trove.TroveAuthErrorReporter(analyticsProvider.get())
    }

    /** The cart repository under the name the in-cafe ordering screen reads it by. */
    fun cartManager(): com.telneto.bread.features.cart.CartRepository = cafeModel()

    /** The analytics tracker, held for the in-cafe ordering screen. */
    val analyticsTrackerHolderProvider: javax.inject.Provider<analytics.AnalyticsTrackerHolder> =
        javax.inject.Provider { analytics.AnalyticsTrackerHolder(analyticsProvider.get()) }

    /** Recents and favourites read these members by their Dagger names; each is the member it names. */
    val cartUiModelProvider get() = cartUiModel

    val cartOrderModelProvider get() = dynamicPricingProvider

    val cardAnalyticsProvider get() = cardAnalytics

    fun provideOrderUseCase(): com.telneto.bread.order.usecase.PastOrdersUseCase = newFetchOrderHistoryUseCase()

    fun provideRecentsFavoritesDataSource(): com.telneto.bread.features.recentsandfavorites.RecentsDataSource = createRecentsFavorites()

    fun provideCartOrderModel(): com.telneto.bread.common.utils.CartItemFormatter = createCartOrderModel()

    fun provideCartOfferModel(): com.telneto.bread.order.model.CartOfferPricing = createCartModelFromChain()

    fun provideCartPriceModel(): com.telneto.bread.order.model.PotentialPriceCalculator = potentialPriceCalculator()

    fun provideOrderUseCases(): com.telneto.bread.order.MenuLoader = menuModel()

    fun provideHomeUseCase(): com.telneto.bread.features.home.usecase.ReorderUseCase = newReorderUseCase()

    /** A new favourite-items repository (favourites service, account, cafe, menu, the stored favourites); the product grid
     *  and recents and favourites read it. */
    fun provideCartItemRepository(): com.telneto.bread.features.menu.productgrid.helper.FavoriteItemsRepository =
        com.telneto.bread.features.menu.productgrid.helper.FavoriteItemsRepository(
            favoritesServiceProvider.get(), telnetoAccountManagerProvider.get(), cartUiModel.get(), orderRepository.get(),
            provideFavoritesRepository(),
        )

    /** A new stored-favourites repository over the app database (cart items, compositions, ingredient names, favourites). */
    fun provideFavoritesRepository(): com.telneto.bread.network.repositories.FavoriteCartItemRepository =
        com.telneto.bread.network.repositories.FavoriteCartItemRepository(
            com.telneto.bread.network.repositories.CartItemRepository(
                databaseModule.provideCartItemDao(application),
                databaseModule.provideCompositionDao(application),
                databaseModule.provideIngredientNameDao(application),
            ),
            databaseModule.provideFavoriteCartItemDao(application),
        )

    /** The checkout's repository, one for the app: the checkout screen collects its results, the order worker submits
     *  through it (its 20 collaborators as its @Inject constructor lists them). */
    private val checkoutRepositoryInstance by lazy {
        com.telneto.bread.com.telneto.bread.features.checkout.CartRepository(
            application, configRepositoryProvider.get(), telnetoAccountManagerProvider.get(), calculatePriceProvider.get(),
            createCartModel.get(), cartServiceProvider.get(), orderServiceProvider.get(), cafeModel(),
            orderScheduleRepositoryProvider.get(), app.availability.CartAvailabilityManager(),
            app.cart.chase.ChaseEnabledChecker(configRepositoryProvider.get(), cafeSelectionManagerProvider.get()),
            cafeSelectionManagerProvider.get(), paymentMethodsManagerProvider.get(),
            com.telneto.bread.common.utils.RsaEncryptor(com.telneto.bread.common.utils.PublicKeyLoader()),
            preferencesHelper(), app.messages.ApiErrorMapper(app.messages.ErrorMessageIds()), radarManagerProvider.get(),
            locationProviderProvider.get(), appDelegateProvider.get(), orderRepositoryProvider.get(),
        )
    }

    val checkoutViewModelProvider: javax.inject.Provider<com.telneto.bread.com.telneto.bread.features.checkout.CartRepository> =
        javax.inject.Provider { checkoutRepositoryInstance }

    /** The download incentive: the preferences file, the app, the config and the cart. */
    fun inject(controller: app.inject.DownloadIncentiveController) {
        controller.sharedPreferences = sharedPreferences
        controller.context = application
        controller.globalConfigModel = globalConfigModelProvider.get()
        controller.cartModel = createCartModel.get()
    }

    /** The cart-fetch analytics (a location label resolver over the tracker, cart, cafe and location). */
    fun createCartFetchModel(): app.analytics2.LocationLabelResolver = app.analytics2.LocationLabelResolver(
        analyticsProvider.get(), cartModelProvider.get(), cartUiModel.get(), createCartOrderModel(),
        telnetoAccountManagerProvider.get(), sharedPreferencesUtil(), locationProviderProvider.get(),
    )

    /** The order confirmation's view model: its cart, cafe, account, analytics, subscription and location collaborators. */
    override fun inject(viewModel: com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel) {
        viewModel.cartModel = createCartModel.get()
        viewModel.cafeSearchAndHoursRepository = cafeNetworkRepositoryProvider.get()
        viewModel.sharedPreferencesUtil = sharedPreferencesUtil()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.orderConfirmationAnalytics = createCartFetchModel()
        viewModel.scanningAnalytics = scanningAnalytics()
        viewModel.geofenceHelper = app.analytics5.RadarLocationManager(dagger.Lazy { radarManagerProvider.get() })
        viewModel.locationProvider = locationProviderProvider.get()
        viewModel.subscriptionsModel = subscriptionsModelProvider.get()
        viewModel.targetingModel = createCartDataModel()
        viewModel.subscriptionUpsellDisplayHelper = com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper(
            createDateProvider(), subscriptionsModelProvider.get(), sharedPreferences(), telnetoAccountManagerProvider.get(),
            globalConfigModelProvider.get(), targetServiceModelProvider.get(),
        )
        viewModel.sharedPreferences = sharedPreferences
        viewModel.targetServiceModel = targetServiceModelProvider.get()
        viewModel.accountRepository = com.telneto.bread.repositories.OrderStatusRepository(orderStatusServiceProvider.get(), java.time.Clock.systemDefaultZone())
        viewModel.context = application
        viewModel.imageLoader = imageLoaderProvider.get()
        viewModel.pickupOrderUseCase = createHomeAnalytics()
        viewModel.cafeUseCase = com.telneto.bread.cafe.usecase.FindCafeUseCase(cafeRepositoryInstance, cafeServiceProvider.get())
        viewModel.analyticsTracker = analyticsProvider.get()
        viewModel.deliveryRepository = deliveryServiceProvider.get()
        viewModel.orderCardFactory = com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardsProvider(
            application, imageLoaderProvider.get(),
            com.telneto.bread.common.composables.managers.NavigationManager(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel)),
            com.telneto.bread.features.deeplink.DeepLinkHandler(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel)),
        )
    }

    /** The home screen's cards presenter: cart, menu, subscriptions, account, availability, images, config, quantity rules. */
    fun injectCartView(presenter: app.home.HomeCardsPresenter) {
        presenter.cartModel = createCartModel.get()
        presenter.menuModel = orderRepository.get()
        presenter.subscriptionsModel = subscriptionsModelProvider.get()
        presenter.featureFlags = telnetoAccountManagerProvider.get()
        presenter.availabilityResolver = availabilityChecker()
        presenter.imageUriBuilder = imageLoaderProvider.get()
        presenter.globalConfigModel = globalConfigModelProvider.get()
        presenter.quantityRulesHelper = quantityLimitCalculator()
    }

    /** The order status cards: their image loader. */
    override fun inject(card: com.telneto.bread.views.orderconfirmation.InCafePickupCard) {
        card.imageLoader = imageLoaderProvider.get()
    }

    override fun inject(card: com.telneto.bread.views.orderconfirmation.CyreRixCoffeeAcquisitionCard) {
        card.imageLoader = imageLoaderProvider.get()
    }

    /** The order status promo card: images, analytics and a snackbar helper of its own. */
    fun injectOrderStatusCard(card: com.telneto.bread.views.orderconfirmation.OrderStatusPromoCard) {
        card.imageLoader = imageLoaderProvider.get()
        card.analytics = analyticsProvider.get()
        card.snackbarHelper = com.telneto.bread.common.utils.SnackbarHelper()
    }

    /** The customizations manager: images, availability, schedules, config, cafe, modifier caps, quantity rules. */
    override fun inject(manager: com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsManager) {
        manager.imageLoader = imageLoaderProvider.get()
        manager.availabilityResolver = availabilityChecker()
        manager.schedulesAndQuantityRulesModel = schedulesAndQuantityRulesModelProvider.get()
        manager.globalConfigModel = globalConfigModelProvider.get()
        manager.currentCafeModel = cartUiModel.get()
        manager.customizationsUtil = app.availability.ModifierCapValidator(globalConfigModelProvider.get())
        manager.quantityRulesHelper = quantityLimitCalculator()
    }

    /** The order help screen's view model: its analytics and the config. */
    override fun inject(viewModel: com.telneto.bread.views.orderconfirmation.recovery.RecoveryViewModel) {
        viewModel.recoveryAnalytics = app.analytics2.ProfileAnalyticsTracker(analyticsProvider.get())
        viewModel.globalConfigModel = globalConfigModelProvider.get()
    }

    /** The global config model under the name the subscription confirmation reads it by. */
    val createGlobalConfig: javax.inject.Provider<com.telneto.bread.network.utils.GlobalConfigModel> get() = globalConfigModelProvider

    /** The customizations manager injects itself under this name too; one member does both. */
    override fun injectCustomizations(manager: com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsManager) =
        inject(manager)

    /** The security preferences' view model: offer and menu analytics, two-step verification, preferences, config,
     *  account and the user details repository. */
    fun inject(viewModel: com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesViewModel) {
        viewModel.securityPrefsAnalytics = analytics2.OfferAnalytics(analyticsProvider.get())
        viewModel.twoSVRepository = createTwoFactorAuthUseCase()
        viewModel.sharedPreferencesUtil = sharedPreferencesUtil()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.menuAnalytics = analytics2.MenuAnalytics(analyticsProvider.get())
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.profileRepository = profileRepositoryProvider.get()
    }

    /** The order confirmation's manage-subscriptions section: dates, images, prices, account and subscriptions. */
    override fun inject(state: app.orderconfirmation.ManageSubscriptionsSectionState) {
        state.dateFormatter = com.telneto.bread.common.models.DateFormatter()
        state.imageLoader = imageLoaderProvider.get()
        state.moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        state.telnetoAccountManager = telnetoAccountManagerProvider.get()
        state.subscriptionsModel = subscriptionsModelProvider.get()
    }

    /** The sodium warning the recents list shows beside high-sodium items (no state). */
    fun sodiumWarningHelper(): helpers.SodiumWarningHelper = helpers.SodiumWarningHelper()

    /** Favourites: account, the favourites service and its cache. */
    fun favoritesManager(): com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager =
        com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager(
            telnetoAccountManagerProvider.get(), favoritesServiceProvider.get(), provideFavoritesRepository(),
        )

    /** Schedules and stockouts over the order schedule repository, under the two names the recents screens read. */
    @JvmField val scheduleRepositoryProvider: javax.inject.Provider<models.ScheduleAndStockoutRepository> =
        javax.inject.Provider { models.ScheduleAndStockoutRepository(orderScheduleRepositoryProvider.get()) }

    @JvmField val scheduleAndStockoutRepositoryProvider: javax.inject.Provider<models.ScheduleAndStockoutRepository> =
        scheduleRepositoryProvider

    /** The recents and favourites loading, one for the app (it keeps what it loaded until sign-out clears it); its use
     *  case is built the way RecentsAndFavoritesViewModel builds its own. */
    private val recentsFavoritesServiceProvider: javax.inject.Provider<recents.RecentsFavoritesService> = appSingle {
        recents.RecentsFavoritesService(
            com.telneto.bread.features.recentsandfavorites.usecase.RecentsAndFavoritesUseCase(
                currentCafeModel = cartUiModelProvider.get(),
                menuModel = orderMenuRepositoryProvider.get(),
                orderHistoryUseCase = provideOrderUseCase(),
                dynamicPricingModel = cartOrderModelProvider.get(),
                factory = com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesLoader(
                    menuItemTransitionHelper = provideRecentsFavoritesDataSource(),
                    productFactory = recent.RecentItemFactory(
                        recentBuilder = app.cartitem.CartItemStateMapper(
                            menuModel = orderMenuRepositoryProvider.get(),
                            imagePlugin = app.cart.items.ImageLoaderHolder(cardAnalyticsProvider.get()),
                            customizationsPlugin = app.cart.items.CartItemHelperHolder(provideCartOrderModel()),
                            pricePlugin = app.cart.items.ComboAvailabilityMessenger(
                                moneyFormatter = com.telneto.bread.common.utils.PriceFormatter(),
                                context = appModule.provideAppContext(),
                                subscriberPricingHelper = provideCartOfferModel(),
                                priceDeterminer = provideCartPriceModel(),
                            ),
                            caloriesWithSidePlugin = app.cart.items.CartItemCaloriesProvider(
                                cartItemHelper = provideCartOrderModel(),
                                currentCafeModel = cartUiModelProvider.get(),
                            ),
                            currentCafeModel = cartUiModelProvider.get(),
                        ),
                        menuModel = orderMenuRepositoryProvider.get(),
                    ),
                    context = appModule.provideAppContext(),
                    dateFormatter = com.telneto.bread.common.models.DateFormatter(),
                    cartModel = cartModelProvider.get(),
                ),
                fetchFavoritesUseCase = com.telneto.bread.features.recentsandfavorites.usecase.GetFavoriteCartItemsUseCase(
                    service = provideCartItemRepository(),
                    cache = provideFavoritesRepository(),
                    telnetoAccountManager = telnetoAccountManagerProvider.get(),
                ),
                cafeMenuRepository = provideOrderUseCases(),
            )
        )
    }

    fun recentsFavoritesService(): recents.RecentsFavoritesService = recentsFavoritesServiceProvider.get()

    /** The service factory the recents screen keeps (the same one the services are built with). */
    fun noChallengeRetrofitServiceFactory(): com.telneto.bread.network.utils.ServiceFactory = serviceFactory

    fun paymentsHelper(): util.PaymentsHelper = util.PaymentsHelper()

    val phoneFormatter: core.app.common.ui.helpers.PhoneFormatter get() = core.app.common.ui.helpers.PhoneFormatter()

    /** The café selection fragments' café lookup. */
    fun inject(fragment: com.telneto.bread.views.BaseCafeSelectionFragment) {
        fragment.eventBus = cafeLookupRepositoryProvider.get()
    }

    /** The favourites' transition task: availability, café, menu and item resolving, as the recents task gets them. */
    override fun inject(task: com.telneto.bread.fetchtasks.FavoriteItemsTransitionTask) {
        task.cartItemAvailabilityResolver = di.CartAvailabilityManagerFactory.create(appModule)
        task.currentCafeModel = cafeSelectionManagerProvider.get()
        task.menuModel = orderMenuRepositoryProvider.get()
        task.menuTransitionHelper = app.availability.CartItemResolver(orderMenuRepositoryProvider.get())
    }

    /** The subscription drawers' view model: subscriptions, pricing, the cart, error texts and the drawers' analytics. */
    override fun inject(viewModel: com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel) {
        viewModel.subscriptionsModel = subscriptionsModelProvider.get()
        viewModel.repository = subscriptionRepositoryProvider.get()
        viewModel.orderModel = pricingRulesLoader()
        viewModel.subscriptionsPaymentExpiryAnalytics = createDeliveryInfoModel()
        viewModel.paymentErrorMessageMapper = app.messages.ErrorMessageIds()
        viewModel.subscriptionsFormatter = targetServiceModelProvider.get()
        viewModel.context = application
        viewModel.orderManager = createCartModel.get()
        viewModel.subscriptionsTracker = createCheckoutViewModel()
        viewModel.subscribeDrawerAnalytics = createOfferAnalytics()
        viewModel.upgradeDrawerAnalytics = analytics2.SignInAnalytics(analyticsProvider.get())
    }

    /** The rewards and offers screen's view model: rewards, points, account, cart, subscriptions, images, analytics. */
    override fun inject(viewModel: com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModel) {
        viewModel.cartRewardsRepository = createRewardsModel()
        viewModel.telnetoAccountManager = telnetoAccountManagerProvider.get()
        viewModel.rewardAnalytics = createRewardsAnalytics()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.cartModel = createCartModel.get()
        viewModel.accountHubAnalytics = analytics2.ConsumerAnalytics(analyticsProvider.get())
        viewModel.pointsRepository = rewardsRepositoryProvider.get()
        viewModel.subscriptionsModel = subscriptionsModelProvider.get()
        viewModel.imageLoader = cardAnalytics.get()
    }

    /** The combo screen's view model: the combo use case, schedules, the cart, its rows' factory, formatters, analytics. */
    override fun inject(vm: com.telneto.bread.features.menu.combo.ComboViewModel) {
        vm.menuUseCase = com.telneto.bread.features.menu.usecases.ComboUseCase(
            orderRepository.get(), schedulesAndQuantityRulesModelProvider.get(), cartUiModel.get(), createCartModel.get(),
        )
        vm.cartModelDataSource = schedulesAndQuantityRulesModelProvider.get()
        vm.orderTypeProvider = providers.OrderTypeProvider()
        vm.cartModel = createCartModel.get()
        vm.accountManager = cafeModel()
        vm.comboListItemFactory = factories.ComboListItemFactory(
            orderRepository.get(), createCartOrderModel(), factories.CartProductImageFactory(imageLoaderProvider.get()), cartUiModel.get(),
        )
        vm.presentationFormatter = com.telneto.bread.common.utils.CalorieFormatter()
        vm.moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        vm.analytics = analyticsProvider.get()
        vm.globalConfigModel = globalConfigModelProvider.get()
        vm.upsellDrawerHelper = upsellDrawerDisplayHelperProvider.get()
        vm.authManager = telnetoAccountManagerProvider.get()
        vm.sharedPreferencesUtil = sharedPreferencesUtil()
        vm.orderRepository = orderRepository.get()
        vm.runningTaskCounter = com.telneto.bread.network.utils.RunningTaskCounter()
        vm.analyticsTracker = analyticsProvider.get()
    }

    /** The sub-categories fetch: the menu. */
    override fun inject(task: com.telneto.bread.fetchtasks.SubCategoriesFetchTask) {
        task.menuModel = orderRepository.get()
    }

    /** The menu category screen's pricing rules. */
    fun createCartSyncModel(): com.telneto.bread.order.PricingRulesLoader = pricingRulesLoader()

    /** The PEG geofence notifier (it reads the component itself). */
    fun provideRadarManager(): com.telneto.bread.common.managers.radar.RadarManager = com.telneto.bread.common.managers.radar.RadarManager()

    /** Scan-and-earn's analytics helper over the tracker and the account. */
    fun analyticsUtil(): analytics.AnalyticsUtil = analytics.AnalyticsUtil(analyticsProvider.get(), telnetoAccountManagerProvider.get())

    /** The cancellation cards: subscriptions, images, preferences, dates and the target flags. */
    override fun inject(presenter: app.extensions.CancellationCardPresenter) {
        presenter.subscriptionsModel = subscriptionsModelProvider.get()
        presenter.imageLoader = imageLoaderProvider.get()
        presenter.sharedPreferencesUtil = sharedPreferencesUtil()
        presenter.dateFormatter = com.telneto.bread.common.models.DateFormatter()
        presenter.targetServiceModel = targetServiceModelProvider.get()
    }

    override fun inject(presenter: app.giftcards.GiftCardPaymentPresenter) {
        presenter.paymentManager = paymentsModelProvider.get()
        presenter.subscriptionsModel = subscriptionsModelProvider.get()
    }

    fun driveThruLoyaltyAnalytics(): analytics2.LoyaltyAnalytics = analytics2.LoyaltyAnalytics(analyticsProvider.get())

    fun createCartDataStore(): repository.CartDataStoreHolder = repository.CartDataStoreHolder()

    override fun inject(task: com.telneto.bread.fetchtasks.RedeemRewardFetchTask) {
        task.cartModel = createCartModel.get()
        task.cartService = cartService.get()
    }

    override fun inject(task: com.telneto.bread.fetchtasks.CreateEGiftCardCartTask) {
        task.cartModel = createCartModel.get()
    }

    override fun inject(task: com.telneto.bread.fetchtasks.PastOrdersFetchTask) {
        task.pastOrderService = pastOrderServiceProvider.get()
        task.timeProvider = app.di.SystemTimeProvider()
    }

    override fun inject(viewModel: app.merchandising.MerchandisingViewModel) {
        viewModel.cartModel = createCartModel.get()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.imageLoader = imageLoaderProvider.get()
        viewModel.sharedPreferencesUtil = sharedPreferencesUtil()
    }

    override fun inject(viewModel: com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel4) {
        viewModel.checkoutAnalytics = analytics2.CheckoutAnalytics(analyticsProvider.get())
        viewModel.summaryComponent = subscriptionPriceLabels()
    }

    fun subscriptionPriceLabels(): app.cart.pricing.SubscriptionPriceLabels = app.cart.pricing.SubscriptionPriceLabels(
        createCartModel.get(), com.telneto.bread.common.utils.PriceFormatter(), subscriptionsModelProvider.get(), provideCartOfferModel())

    override fun inject(view: com.telneto.bread.views.GroupOrderInviteView) {
        view.groupOrderAnalytics = analytics.GroupOrderModel(analyticsProvider.get())
    }

    fun checkoutPaymentValidator(): com.telneto.bread.com.telneto.bread.features.checkout.CheckoutPaymentValidator =
        com.telneto.bread.com.telneto.bread.features.checkout.CheckoutPaymentValidator(
            createCartModel.get(), globalConfigModelProvider.get(), cartUiModel.get(), checkoutViewModelProvider.get())

    override fun inject(controller: com.telneto.bread.com.telneto.bread.features.checkout.CheckoutController) {
        controller.cartModel = cartModelProvider.get()
        controller.authManager = telnetoAccountManager.get()
        controller.globalConfigModel = globalConfigModelProvider.get()
        controller.crashlyticsHelper = com.telneto.bread.network.utils.CrashlyticsHelper()
        controller.moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        controller.repository = checkoutViewModelProvider.get()
        controller.orderHistoryRepository = orderHistoryRepositoryProvider.get()
        controller.checkoutAnalytics = analytics2.CheckoutAnalytics(analyticsProvider.get())
        controller.validator = checkoutPaymentValidator()
        controller.sharedPreferencesHelper = sharedPreferencesProvider.get()
        controller.checkoutRepository = appDelegateProvider.get() as com.telneto.bread.com.telneto.bread.features.checkout.CheckoutRepository
        controller.context = application
        controller.paymentMethodsManager = paymentsModelProvider.get()
        controller.brazeManager = brazeManagerProvider.get()
        controller.currentCafeModel = cartUiModel.get()
    }

    override fun inject(viewModel: com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel2) {
        viewModel.cartModel = checkoutViewModelProvider.get()
        viewModel.currentCafeModel = cartUiModel.get()
        viewModel.dateFormatter = com.telneto.bread.common.models.DateFormatter()
        viewModel.paymentErrorMessageMapper = app.messages.ErrorMessageIds()
        viewModel.eGiftCardModel = giftCardPurchaseProvider.get()
        viewModel.crashlyticsHelper = com.telneto.bread.network.utils.CrashlyticsHelper()
        viewModel.orderTipModel = cartSummaryViewModelProvider.get()
        viewModel.checkoutModel = checkoutPaymentValidator()
        viewModel.paymentRepository = checkoutViewModelProvider.get()
        viewModel.orderRepository = orderHistoryRepositoryProvider.get()
    }

    override fun inject(task: com.telneto.bread.fetchtasks.OrderSlotsFetchTask) {
        task.cafeService = cafeServiceProvider.get()
    }

    override fun inject(viewModel: com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselViewModel) {
        viewModel.targetServiceModel = targetServiceModelProvider.get()
        viewModel.networkRepository = menuRepositoryProvider.get()
        viewModel.orderHelper = createCartModel.get()
        viewModel.imageLoader = imageLoaderProvider.get()
        viewModel.cartSummaryModel = cartSummaryViewModelProvider.get()
        viewModel.moneyFormatter = com.telneto.bread.common.utils.PriceFormatter()
        viewModel.priceDeterminer = createCartModelInstance()
        viewModel.cartModel = cafeModel()
        viewModel.orderStore = schedulesAndQuantityRulesModelProvider.get()
        viewModel.currentCafeModel = cartUiModel.get()
        viewModel.quantityRulesHelper = quantityLimitCalculator()
        viewModel.dpeOfferHelper = createRewardsModel()
        viewModel.globalConfigModel = globalConfigModelProvider.get()
        viewModel.inCartAcquisitionToggleDisplayHelper = createCartUseCase()
        viewModel.subscriptionsModel = subscriptionsModelProvider.get()
    }

    override fun inject(labels: app.cart.pricing.SubscriptionPriceLabels) {}

    override fun inject(task: com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask) {
        task.mMenuModel = orderRepository.get()
        task.selfServiceSwapHelper = com.telneto.bread.common.utils.SelfServiceSwapper(orderRepository.get())
        task.cartModel = createCartModel.get()
    }

    @JvmField val cookieModule = app.di.CookieModule()
    // end: whole

    companion object {
        // part: compose
        // end: compose
        // part: androidx
        // end: androidx
        // part: outside
        // end: outside
        // part: common
        // end: common
        // part: network
        // end: network
        // part: app
        // end: app
        // part: home
        /** The network error dialog helper HomeActivity and StartOrderActivity take (static). */
        @JvmStatic
        fun networkErrorHelper(): com.telneto.bread.network.utils.NetworkErrorHelper = com.telneto.bread.network.utils.NetworkErrorHelper()
        // end: home
        // part: menu
        // end: menu
        // part: account
        /** Validators the account screens take statically (BaseAccountFragment, SignupViewModel). */
        @JvmStatic fun creditCardValidator(): com.telneto.bread.common.utils.CreditCardValidator = com.telneto.bread.common.utils.CreditCardValidator(com.telneto.bread.common.utils.StringUtils2())
        @JvmStatic fun emailValidator(): com.telneto.bread.common.utils.EmailValidator = com.telneto.bread.common.utils.EmailValidator(com.telneto.bread.common.utils.PlaceholderHelper())
        @JvmStatic fun phoneNumberValidator(): com.telneto.bread.common.utils.PhoneNumberValidator = com.telneto.bread.common.utils.PhoneNumberValidator(com.telneto.bread.common.utils.StringUtils2())
        // end: account
        // part: cafes
        // end: cafes
        // part: whole
        /** A new network error dialog helper, under the name the menu category screen takes it by (static). */
        @JvmStatic
        fun createNetworkErrorHelper(): com.telneto.bread.network.utils.NetworkErrorHelper = com.telneto.bread.network.utils.NetworkErrorHelper_Factory.newInstance()

        /** A new phone number check under the name the sign-up view model takes it by (static). */
        @JvmStatic
        fun phoneNumberRepository(): com.telneto.bread.common.utils.PhoneNumberValidator =
            com.telneto.bread.common.utils.PhoneNumberValidator(com.telneto.bread.common.utils.StringUtils2())
        // end: whole
    }
}
