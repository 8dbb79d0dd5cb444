/*
 * Collects the cart screen's dependencies and decides whether the subscription upsell is shown.
 * Every @Inject field is assigned in init from the Dagger app component. Init then registers a
 * dispatcher holding this model through withSubscriptionWebview. The bakery upsell carousel model
 * is created after init, because property initializers and init blocks run in declaration order.
 * It receives the same event reference and network manager that were passed to the constructor.
 */
package app.cart2

import app.auth2.AuthManager
import analytics2.CartAnalytics
import app.cart.upsell.TargetFeatureFlags
import app.di2.DaggerAppComponent
import app.orderconfirmation.LambdaDispatcher
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselViewModel
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.CartModelDependencies
import com.telneto.bread.features.CartOffersManager
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.subscriptions.SubscriptionsModel
import subscription.upsell.SubscriptionUpsellChecker
import javax.inject.Inject

class CartViewModel(
    onCartEvent: CartEventReference,
    networkManager: NetworkManager,
) {
    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var inCartAcquisitionToggleDisplayHelper: SubscriptionUpsellChecker

    @Inject
    lateinit var paymentModel: AuthManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var utils: ImageLoader

    @Inject
    lateinit var customerModel: CartAnalytics

    @Inject
    lateinit var orderRepository: CafeSelectionManager

    @Inject
    lateinit var cartItemsModel: CartModelDependencies

    @Inject
    lateinit var cartFeatureModel: CartOffersManager

    @Inject
    lateinit var rewardsModel: RewardOffers

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    /**
     * Keeps the constructor's event reference as a property so the carousel model declared below
     * can receive it.
     */
    val cartEventListener = onCartEvent

    var upsellDismissed: Boolean = false

    /** Whether subscription registration opens the web flow; set from the Target flag in init. */
    var isWebviewEnabled: Boolean = false

    init {
        val daggerAppComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartModel = daggerAppComponent.cartModel.get()
        globalConfigModel = daggerAppComponent.globalConfigModel.get()
        inCartAcquisitionToggleDisplayHelper = daggerAppComponent.createCartUseCase()
        paymentModel = daggerAppComponent.telnetoAccountManager.get()
        subscriptionsModel = daggerAppComponent.subscriptionsModel.get()
        utils = daggerAppComponent.cardAnalytics.get()
        customerModel = daggerAppComponent.createFlagsUseCase()
        orderRepository = daggerAppComponent.cafeSelectionManager.get()
        // The cart manager is fetched from the component again here and wrapped in
        // CartModelDependencies.
        cartItemsModel = CartModelDependencies(daggerAppComponent.cartModel.get())
        cartFeatureModel = daggerAppComponent.createFeatureFlags()
        rewardsModel = daggerAppComponent.createRewardsModel()
        targetServiceModel = daggerAppComponent.targetServiceProvider.get()
        // Registration comes after every assignment above, so any field the dispatcher reads is
        // already set even if it runs during registration.
        targetServiceModel.withSubscriptionWebview(LambdaDispatcher(this, 9))
    }

    /**
     * Declared below init, so this runs after all fields are assigned and after cartEventListener
     * is set.
     */
    val bakeryUpsellCarouselModel = BakeryUpsellCarouselViewModel(cartEventListener, networkManager)

    /**
     * All five conditions must hold, and evaluation stops at the first false one. For example, if
     * the flag is enabled and content exists but the cart already has an eligible item, the result
     * is false and the subscription fields are never read.
     */
    fun shouldShowSubscriptionUpsell(): Boolean {
        return globalConfigModel.isSubscriptionCartUpsellEnabled &&
            globalConfigModel.subscriptionCartUpsellContent != null &&
            !inCartAcquisitionToggleDisplayHelper.hasEligibleCartItem() &&
            subscriptionsModel.upsellCard != null &&
            subscriptionsModel.highestProgramOption != null
    }

}
