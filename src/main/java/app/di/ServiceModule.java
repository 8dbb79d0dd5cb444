/*
 * Builds every network service interface through ServiceFactory.create, passing the interface
 * class, a base address and the shared RestAdapterFactory. Each method is Singleton, so one client
 * per service exists per component. Most services share one API base without a trailing slash;
 * PegService, SurveyService and MenuSearchService use separate hosts that end in a slash, and
 * SurveyService adds a versioned path. Changing one method's base moves only that service.
 */
package app.di;

import com.telneto.bread.network.services.AccountService;
import com.telneto.bread.network.services.AddCreditCardService;
import com.telneto.bread.network.services.AddGiftCardService;
import com.telneto.bread.network.services.AddressService;
import com.telneto.bread.network.services.AppConfigService;
import com.telneto.bread.network.services.AuthenticationService;
import com.telneto.bread.network.services.CafeService;
import com.telneto.bread.network.services.CalculatePriceService;
import com.telneto.bread.network.services.CampusCardService;
import com.telneto.bread.network.services.CartService;
import com.telneto.bread.network.services.ChangePasswordService;
import com.telneto.bread.network.services.CreditCardsService;
import com.telneto.bread.network.services.DeliveryService;
import com.telneto.bread.network.services.DiscountService;
import com.telneto.bread.network.services.EmailPreferencesService;
import com.telneto.bread.network.services.EmailVerificationService;
import com.telneto.bread.network.services.FavoriteCafeService;
import com.telneto.bread.network.services.FavoritesService;
import com.telneto.bread.network.services.GiftCardService;
import com.telneto.bread.network.services.LoginService;
import com.telneto.bread.network.services.LoyaltyService;
import com.telneto.bread.network.services.MenuSearchService;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.services.OffersService;
import com.telneto.bread.network.services.OnPremiseService;
import com.telneto.bread.network.services.OneTimePasscodeService;
import com.telneto.bread.network.services.OrderService;
import com.telneto.bread.network.services.OrderStatusService;
import com.telneto.bread.network.services.PastOrderService;
import com.telneto.bread.network.services.PayPalService;
import com.telneto.bread.network.services.PegService;
import com.telneto.bread.network.services.PhoneNumberService;
import com.telneto.bread.network.services.RecoveryService;
import com.telneto.bread.network.services.RegistrationService;
import com.telneto.bread.network.services.SubscriptionService;
import com.telneto.bread.network.services.SurveyService;
import com.telneto.bread.network.services.TwoFactorAuthService;
import com.telneto.bread.network.services.URampService;
import com.telneto.bread.network.services.UserDetailsService;
import com.telneto.bread.network.services.UserService;
import com.telneto.bread.network.utils.RestAdapterFactory;
import com.telneto.bread.network.utils.ServiceFactory;

import dagger.Provides;

import javax.inject.Singleton;

public class ServiceModule {

  /**
   * One on-premise client per component, made by ServiceFactory from the shared API base and the
   * adapter factory.
   */
  @Singleton @Provides
  public OnPremiseService provideOnPremiseService(ServiceFactory serviceFactory,
                                                   RestAdapterFactory factory) {
    return serviceFactory.create(OnPremiseService.class, "https://api.example", factory);
  }

  /**
   * Passcode client on the shared base; needs the singleton RestAdapterFactory, and so
   * AuthManager, to be built first.
   */
  @Singleton @Provides
  public OneTimePasscodeService provideOneTimePasscodeService(ServiceFactory serviceFactory,
                                                              RestAdapterFactory factory) {
    return serviceFactory.create(OneTimePasscodeService.class, "https://api.example", factory);
  }

  /**
   * Order client shared by every injection point in the component, on the common API base.
   */
  @Singleton @Provides
  public OrderService provideOrderService(ServiceFactory serviceFactory,
                                          RestAdapterFactory factory) {
    return serviceFactory.create(OrderService.class, "https://api.example", factory);
  }

  /**
   * Order status client uses the same base as the order client but is a separate singleton.
   */
  @Singleton @Provides
  public OrderStatusService provideOrderStatusService(ServiceFactory serviceFactory,
      RestAdapterFactory factory) {
    return serviceFactory.create(OrderStatusService.class, "https://api.example", factory);
  }

  /**
   * Uses its own host ending in a slash, unlike the shared base that most services in this module
   * use.
   */
  @Singleton @Provides
  public PegService providePegService(ServiceFactory serviceFactory,
                                      RestAdapterFactory factory) {
     return serviceFactory.create(PegService.class, "https://gateway.example/",
         factory);
  }

  /**
   * Phone number client on the shared base; the adapter factory is the one AppModule builds with
   * AuthManager and the retry utility.
   */
  @Singleton @Provides
  public PhoneNumberService providePhoneNumberService(ServiceFactory serviceFactory,
                                                      RestAdapterFactory factory) {
     return serviceFactory.create(PhoneNumberService.class, "https://api.example",
         factory);
  }

  /**
   * Recovery client on the shared base, created once and then reused for the component's lifetime.
   */
  @Singleton @Provides
  public RecoveryService provideRecoveryService(ServiceFactory serviceFactory,
                                                RestAdapterFactory factory) {
    return serviceFactory.create(RecoveryService.class, "https://api.example",
        factory);
  }

  /**
   * Registration client; same arguments as the login and authentication clients except the
   * interface class.
   */
  @Singleton @Provides
  public RegistrationService provideRegistrationService(ServiceFactory serviceFactory,
                                                        RestAdapterFactory factory) {
    return serviceFactory.create(RegistrationService.class, "https://api.example",
        factory);
  }

  /**
   * Subscription client; the base is passed as a literal here, not read from any configuration
   * object.
   */
  @Singleton @Provides
  public SubscriptionService provideSubscriptionService(ServiceFactory serviceFactory,
                                                        RestAdapterFactory factory) {
    return serviceFactory.create(SubscriptionService.class,
        "https://api.example", factory);
  }

  /**
   * The only provider whose base carries a versioned path, also ending in a slash.
   */
  @Singleton @Provides
  public SurveyService provideSurveyService(ServiceFactory serviceFactory,
                                            RestAdapterFactory factory) {
    return serviceFactory.create(SurveyService.class, 
        "https://surveys.example/publicAPI/v2/", factory);
  }

  /**
   * Two-factor client on the shared base, reusing the component's single RestAdapterFactory.
   */
  @Singleton @Provides
  public TwoFactorAuthService provideTwoFactorAuthService(ServiceFactory serviceFactory,
                                                          RestAdapterFactory factory) {
    return serviceFactory.create(TwoFactorAuthService.class, "https://api.example",
        factory);
  }

  /**
   * Client on the shared base; Dagger creates it the first time something injects it, then caches
   * it.
   */
  @Singleton @Provides
  public URampService provideURampService(ServiceFactory serviceFactory,
                                          RestAdapterFactory factory) {
    return serviceFactory.create(URampService.class, "https://api.example",
        factory);
  }
  /**
   * User details client; a singleton of its own, apart from UserService, though both use the
   * shared base.
   */
  @Singleton @Provides 
  public UserDetailsService provideUserDetailsService(ServiceFactory serviceFactory,
      RestAdapterFactory factory) {
    return serviceFactory.create(UserDetailsService.class, "https://api.example",
        factory);
  }

  /**
   * User client on the shared base; a null from ServiceFactory would fail Dagger's non-null check
   * on provided values.
   */
  @Singleton @Provides
  public UserService provideUserService(ServiceFactory serviceFactory,
                                        RestAdapterFactory factory) {
    return serviceFactory.create(UserService.class, "https://api.example",
        factory);
  }

  /**
   * Past order client on the shared base, distinct from the order and order status clients.
   */
  @Singleton @Provides
  public PastOrderService providePastOrderService(ServiceFactory serviceFactory,
                                                  RestAdapterFactory factory) {
    return serviceFactory.create(PastOrderService.class, "https://api.example",
            factory);
  }

  /**
   * Client created from the shared base and adapter factory, one instance per component.
   */
  @Singleton @Provides
  public PayPalService providePayPalService(ServiceFactory serviceFactory,
                                            RestAdapterFactory factory) {
    return serviceFactory.create(PayPalService.class, "https://api.example",
        factory);
  }

  /**
   * Account client; each shared-base service repeats the same base string, so changing that base
   * means editing every method.
   */
  @Singleton @Provides
  public AccountService provideAccountService(ServiceFactory serviceFactory,
                                            RestAdapterFactory factory) {
    return serviceFactory.create(AccountService.class, "https://api.example", factory);
  }


  /**
   * Card-adding client on the shared base, built through the same singleton adapter factory.
   */
  @Singleton @Provides
  public AddCreditCardService provideAddCreditCardService(ServiceFactory serviceFactory,
                                              RestAdapterFactory factory) {
    return serviceFactory.create(AddCreditCardService.class, "https://api.example", factory);
  }

  /**
   * Gift card adding client; a separate singleton from the GiftCardService further down.
   */
  @Singleton @Provides
  public AddGiftCardService provideAddGiftCardService(ServiceFactory serviceFactory,
                                                      RestAdapterFactory factory) {
    return serviceFactory.create(AddGiftCardService.class, "https://api.example", factory);
  }

  /**
   * Address client on the shared base, one instance reused by all injectors in the component.
   */
  @Singleton @Provides
  public AddressService provideAddressService(ServiceFactory serviceFactory,
                                              RestAdapterFactory factory) {
    return serviceFactory.create(AddressService.class, "https://api.example", factory);
  }

  /**
   * App config client on the shared base; its creation needs the adapter factory and hence
   * AuthManager.
   */
  @Singleton @Provides
  public AppConfigService provideAppConfigService(ServiceFactory serviceFactory,
                                              RestAdapterFactory factory) {
    return serviceFactory.create(AppConfigService.class, "https://api.example", factory);
  }

  /**
   * Authentication client; same base as login and registration but a distinct singleton.
   */
  @Singleton @Provides
  public AuthenticationService provideAuthenticationService(ServiceFactory serviceFactory,
                                                            RestAdapterFactory factory) {
    return serviceFactory.create(AuthenticationService.class, "https://api.example", factory);
  }

  /**
   * Cafe client on the shared base; the favorite cafe client below is built separately.
   */
  @Singleton @Provides
  public CafeService provideCafeService(ServiceFactory serviceFactory,
                                        RestAdapterFactory factory) {
    return serviceFactory.create(CafeService.class, "https://api.example", factory);
  }

  /**
   * Price calculation client on the shared base, created via ServiceFactory from its class token.
   */
  @Singleton @Provides
  public CalculatePriceService provideCalculatePriceService(ServiceFactory serviceFactory,
                                                            RestAdapterFactory factory) {
    return serviceFactory.create(CalculatePriceService.class, "https://api.example", factory);
  }

  /**
   * Campus card client on the shared base and the common adapter factory, one per component.
   */
  @Singleton @Provides
  public CampusCardService provideCampusCardService(ServiceFactory serviceFactory,
                                                    RestAdapterFactory factory) {
    return serviceFactory.create(CampusCardService.class, "https://api.example", factory);
  }

  /**
   * Cart client, one per component, created by ServiceFactory on the shared base.
   */
  @Singleton @Provides
  public CartService provideCartService(ServiceFactory serviceFactory,
                                        RestAdapterFactory factory) {
    return serviceFactory.create(CartService.class, "https://api.example", factory);
  }

  /**
   * Password change client on the shared base, cached after the first injection.
   */
  @Singleton @Provides
  public ChangePasswordService provideChangePasswordService(ServiceFactory serviceFactory,
                                                            RestAdapterFactory factory) {
    return serviceFactory.create(ChangePasswordService.class, "https://api.example", factory);
  }

  /**
   * Credit cards client; a separate singleton from the card-adding client above.
   */
  @Singleton @Provides
  public CreditCardsService provideCreditCardsService(ServiceFactory serviceFactory,
                                                      RestAdapterFactory factory) {
    return serviceFactory.create(CreditCardsService.class, "https://api.example", factory);
  }

  /**
   * Delivery client on the shared base, built once and reused through the component.
   */
  @Singleton @Provides
  public DeliveryService provideDeliveryService(ServiceFactory serviceFactory,
                                                RestAdapterFactory factory) {
    return serviceFactory.create(DeliveryService.class, "https://api.example", factory);
  }

  /**
   * Discount client on the shared base, built once and reused through the component.
   */
  @Singleton @Provides
  public DiscountService provideDiscountService(ServiceFactory serviceFactory,
                                                RestAdapterFactory factory) {
    return serviceFactory.create(DiscountService.class, "https://api.example", factory);
  }

  /**
   * Email preferences client; distinct from the email verification client, though both use the
   * shared base.
   */
  @Singleton @Provides
  public EmailPreferencesService provideEmailPreferencesService(ServiceFactory serviceFactory,
                                                                RestAdapterFactory factory) {
    return serviceFactory.create(EmailPreferencesService.class, "https://api.example", factory);
  }

  /**
   * Email verification client on the shared base, cached after the first injection.
   */
  @Singleton @Provides
  public EmailVerificationService provideEmailVerificationService(ServiceFactory serviceFactory,
                                                                  RestAdapterFactory factory) {
    return serviceFactory.create(EmailVerificationService.class, "https://api.example", factory);
  }

  /**
   * Favorite cafe client, built apart from FavoritesService with identical arguments besides the
   * class.
   */
  @Singleton @Provides
  public FavoriteCafeService provideFavoriteCafeService(ServiceFactory serviceFactory,
                                                        RestAdapterFactory factory) {
    return serviceFactory.create(FavoriteCafeService.class, "https://api.example", factory);
  }

  /**
   * Favorites client on the shared base, one instance per component.
   */
  @Singleton @Provides
  public FavoritesService provideFavoritesService(ServiceFactory serviceFactory,
                                                  RestAdapterFactory factory) {
    return serviceFactory.create(FavoritesService.class, "https://api.example", factory);
  }

  /**
   * Gift card client on the shared base, separate from the gift card adding client.
   */
  @Singleton @Provides
  public GiftCardService provideGiftCardService(ServiceFactory serviceFactory,
                                                RestAdapterFactory factory) {
    return serviceFactory.create(GiftCardService.class, "https://api.example", factory);
  }

  /**
   * Login client on the shared base, with the same adapter factory as every other service here.
   */
  @Singleton @Provides
  public LoginService provideLoginService(ServiceFactory serviceFactory,
                                          RestAdapterFactory factory) {
    return serviceFactory.create(LoginService.class, "https://api.example", factory);
  }

  /**
   * Loyalty client on the shared base, one instance per component.
   */
  @Singleton @Provides
  public LoyaltyService provideLoyaltyService(ServiceFactory serviceFactory,
                                              RestAdapterFactory factory) {
    return serviceFactory.create(LoyaltyService.class, "https://api.example", factory);
  }

  /**
   * Menu search uses its own host ending in a slash, so it does not share the menu client's base.
   */
  @Singleton @Provides
  public MenuSearchService provideMenuSearchService(ServiceFactory serviceFactory,
                                                    RestAdapterFactory factory) {
    return serviceFactory.create(MenuSearchService.class, "https://lookup.example/", factory);
  }

  /**
   * Menu client on the shared base, a separate singleton from the search client above.
   */
  @Singleton @Provides
  public MenuService provideMenuService(ServiceFactory serviceFactory,
                                        RestAdapterFactory factory) {
    return serviceFactory.create(MenuService.class, "https://api.example", factory);
  }

  /**
   * Offers client on the shared base, built through ServiceFactory like every provider here.
   */
  @Singleton @Provides
  public OffersService provideOffersService(ServiceFactory serviceFactory,
                                            RestAdapterFactory factory) {
    return serviceFactory.create(OffersService.class, "https://api.example", factory);
  }

 }
