/*
 * Builds the display row for one cart item by looking up its menu option set, choosing how its
 * price is shown and combining portion, price and accessibility text into a RecentItem. Pricing
 * follows one of three paths: reward or subscriber pricing, an offer discount from the pricing
 * helper, or a price-lowering pricing rule or fixed-price reward. If neither path yields a
 * discount, the plain formatted total is shown. The mapper returns null when the menu has no
 * option set for the item. It also writes the item's seasonal and retired flags onto the CartItem
 * passed in.
 */
package app.cartitem

import app.cart.items.CartItemCaloriesProvider
import app.cart.items.CartItemHelperHolder
import app.cart.items.ComboAvailabilityMessenger
import app.cart.items.ImageLoaderHolder
import app.cart.items.PricePortion
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.models.AvailabilityStage
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationType
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.RedemptionType
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.common.utils.CartItemFormatter
import com.stripe.android.camera.p_2
import app.cart2.x
import androidx.compose.ui.text.AnnotatedString.Builder as DescriptionBuilder
import androidx.compose.ui.text.AnnotatedString as PriceText
import recent.Recent as RecentItem
import java.math.BigDecimal
import javax.inject.Inject
import k2.i_2

/**
 * pricePlugin supplies the pricing helper, price calculator, money formatter and Android context
 * that every price path below reads from.
 */
class CartItemStateMapper @Inject internal constructor(
    private val menuModel: OrderMenuRepository,
    private val imagePlugin: ImageLoaderHolder,
    private val customizationsPlugin: CartItemHelperHolder,
    val pricePlugin: ComboAvailabilityMessenger,
    val caloriesWithSidePlugin: CartItemCaloriesProvider,
    private val currentCafeModel: CafeSelectionManager,
) {

    /**
     * The callbacks default to no-ops, and onPress is called with the option set id rather than
     * any cart item id.
     */
    fun buildCartItemState(
        cartItem: CartItem,
        onAdd: () -> Unit = {},
        onPress: (Long) -> Unit = {},
        onFavorite: () -> Unit = {},
    ): RecentItem? {
        // An item missing from the menu ends the mapping here, so no row is built and its seasonal
        // and retired flags are left unchanged.
        val optSet = menuModel.findOptSet(cartItem.itemId) ?: return null
        // This mutates the caller's CartItem, so the new flags stay visible on it after this
        // method returns.
        cartItem.isSeasonal =
            optSet.placard.availabilityStage == AvailabilityStage.SEASONAL
        cartItem.isRetired =
            optSet.placard.availabilityStage == AvailabilityStage.RETIRED
        val isHighSodium = CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(
            currentCafeModel.currentCafe,
            optSet,
        )
        val isHighSugar = h_2.X(currentCafeModel.currentCafe, optSet)

        // Any availability other than AVAILABLE counts here; such items later show an unavailable
        // message instead of any price text worked out below.
        val unavailable = cartItem.availability != ProductAvailability.AVAILABLE
        val offerPricing = pricePlugin.subscriberPricingHelper
        // Subscription pricing rules that apply to this item, if any
        val itemSubscription = DynamicPricing.currentRules?.items
            ?.firstOrNull { it.itemId == cartItem.itemId }
            ?.subscription
        // All four checks must hold; if no current rules exist or none match the item id, the two
        // middle checks are false.
        val isSubscriberPrice = offerPricing.subscriptionsModel.isSubscriptionFlowActive() &&
            itemSubscription?.isSubscriptionItem == true &&
            itemSubscription?.custHasSubscription == true &&
            offerPricing.globalConfigModel.isSubscriberDynamicPricingEnabled()
        val hasSubscriptionPricing = offerPricing.isRewardApplicableToItem(cartItem)
        val priceCalculator = pricePlugin.priceDeterminer
        val priceFormatter = pricePlugin.moneyFormatter
        val context = pricePlugin.context
        var accessibilityText: String?
        val priceText: PriceText?
        if (!hasSubscriptionPricing && !isSubscriberPrice) {
            // The helper is asked for a quantity of 1, the same as in the offer branch below.
            if (!offerPricing.getCartItemPricing(cartItem, 1).isPriceDiscounted) {
                // Last pricing rule that lowers the price
                val rule = cartItem.pricingRules?.lastOrNull {
                    (it.adjPrice ?: BigDecimal.ZERO) < (it.basePrice ?: BigDecimal.ZERO)
                }
                val rulePrice = rule?.adjPrice
                var basePrice = rule?.basePrice
                // A fixed price reward takes precedence over pricing rules
                val fixedPriceReward = cartItem.discounts.firstOrNull {
                    it.redemptionType == RedemptionType.FIXED_PRICE
                }
                // A fixed-price reward replaces the rule's prices: total 8.50 with amount 2.00
                // gives 6.50 shown against 8.50.
                var discountedPrice = fixedPriceReward?.amount?.let { cartItem.totalPrice.subtract(it) }
                if (discountedPrice != null) {
                    basePrice = cartItem.totalPrice
                } else {
                    discountedPrice = rulePrice
                }
                // Unavailable items or a missing price leave both texts null, so the plain
                // formatted total is used further down.
                if (cartItem.availability == ProductAvailability.AVAILABLE && discountedPrice != null && basePrice != null) {
                    // Price of the customizations added to the item
                    val addedPrice = cartItem.childItems
                        ?.filter { it.customizationType == CustomizationType.ADDED }
                        ?.fold(BigDecimal.valueOf(0L)) { sum, item -> sum.add(item.totalPrice) }
                        ?: BigDecimal.ZERO
                    val quantity = 1L
                    val discountedTotal = discountedPrice.add(addedPrice.multiply(BigDecimal.valueOf(quantity)))
                    val baseTotal = basePrice.add(addedPrice.multiply(BigDecimal.valueOf(quantity)))
                    // The accessibility string reads the base total first and the discounted total
                    // second, both formatted with a dollar sign.
                    accessibilityText = context.getString(
                        R.string.dpe_ada_text_discounted_cart_item,
                        priceFormatter.formatWithDollar(baseTotal),
                        priceFormatter.formatWithDollar(discountedTotal),
                    )
                    val discountedText = g_2.S(discountedTotal)
                    priceText = PotentialPriceCalculator.buildPriceText(priceCalculator, g_2.S(baseTotal), discountedText, false)
                } else {
                    priceText = null
                    accessibilityText = null
                }
            } else {
                // The helper's original and discounted prices are used directly here, without
                // adding customization prices as the rule path does.
                val offerPrice = offerPricing.getCartItemPricing(cartItem, 1)
                val discountedText = g_2.S(offerPrice.discountedPrice)
                val originalPrice = offerPrice.originalPrice?.multiply(BigDecimal.valueOf(1L))
                val originalText = priceFormatter.formatWithDollar(originalPrice)
                accessibilityText = context.getString(
                    R.string.dpe_ada_text_discounted_cart_item,
                    originalText,
                    discountedText,
                )
                // False is passed as the last argument here, while the subscriber path passes
                // true.
                priceText = PotentialPriceCalculator.buildPriceText(priceCalculator, originalText!!, discountedText, false)
            }
        } else {
            // Price of the customizations added to the item
            val addedPrice = cartItem.childItems
                ?.filter { it.customizationType == CustomizationType.ADDED }
                ?.fold(BigDecimal.valueOf(0L)) { sum, item -> sum.add(item.totalPrice) }
                ?: BigDecimal.ZERO
            val quantity = BigDecimal(1)
            val subscription = DynamicPricing.currentRules?.items
                ?.firstOrNull { it.itemId == cartItem.itemId }
                ?.subscription
            // The apply amount is used while the subscription flow is active, and the offer
            // amount otherwise. A missing amount becomes zero.
            var subscriberAmount: BigDecimal? = if (offerPricing.subscriptionsModel.isSubscriptionFlowActive()) {
                subscription?.apply?.displayAmt ?: BigDecimal.ZERO
            } else {
                subscription?.offer?.displayAmt ?: BigDecimal.ZERO
            }
            if (quantity.toInt() != 1) {
                subscriberAmount = quantity.multiply(cartItem.totalPrice).subtract(cartItem.totalPrice)
            }
            // Added customizations are added on top of the subscriber amount: a display amount of
            // 3.99 with 0.50 added shows 4.49.
            val subscriberPrice = (subscriberAmount ?: BigDecimal.ZERO).add(addedPrice)
            val subscriberText = priceFormatter.formatWithDollar(subscriberPrice)
            // The regular price is the item's total price as is, with no customization total added
            // on top.
            val regularText = priceFormatter.formatWithDollar(cartItem.totalPrice.multiply(BigDecimal.valueOf(1L)))
            accessibilityText = context.getString(
                R.string.dpe_ada_text_subscriber_pricing_cart_item,
                regularText,
                subscriberText,
            )
            priceText = PotentialPriceCalculator.buildPriceText(priceCalculator, regularText!!, subscriberText!!, true)
        }

        // For unavailable items the message fills both the visible and the accessibility text, and
        // the price text built above is dropped.
        val pricePortion = if (unavailable) {
            val unavailableText = pricePlugin.unavailableMessage(cartItem)
            val unavailablePrice = PriceText(unavailableText)
            PricePortion(pricePortionAda = pricePlugin.unavailableMessage(cartItem), pricePortionText = i_2(unavailablePrice))
        } else {
            val formattedPrice: String = priceFormatter.formatWithDollar(cartItem.totalPrice)
            val builder = DescriptionBuilder()
            // A portion comes before the price with a middle-dot separator, for example "Half ·
            // $5.25".
            if (!cartItem.portion.isNullOrEmpty()) {
                builder.appendText(cartItem.portion)
                builder.appendText(" \u00b7 ")
            }
            if (priceText != null) {
                builder.appendPriceText(priceText)
            } else {
                builder.appendText(formattedPrice)
            }
            val displayText = builder.toPriceText()
            // Without discount text the accessibility text falls back to the formatted total, so
            // the description below always has a price.
            if (priceText == null) {
                accessibilityText = formattedPrice
            }
            // With a portion the spoken text reads like "Half portion . $5.25"; without one it is
            // the price text alone.
            val description = if (!cartItem.portion.isNullOrEmpty()) {
                "${cartItem.portion} portion . $accessibilityText"
            } else {
                accessibilityText
            }
            PricePortion(pricePortionAda = description, pricePortionText = i_2(displayText))
        }

        // Badge is always null and isPartOfCombo always false for rows built here.
        return RecentItem(
            badge = null,
            name = optSet.name,
            image = AsyncImageData(
                uri = imagePlugin.imageLoader.buildMenuImageUri(
                    optSet.imageKey,
                    imagePlugin.imageLoader.productUri,
                    ".png",
                ),
                contentDescription = "",
                fallbackResId = R.drawable.ic_placeholder_product,
            ),
            caloriesSideText = caloriesWithSidePlugin.getCaloriesWithSide(
                item = cartItem,
                options = optSet
            ),
            customizations = CartItemFormatter
                .describeIngredients(cartItem).ifEmpty {
                    null
                },
            portionPrice = pricePortion,
            isAvailable = cartItem.availability == ProductAvailability.AVAILABLE,
            onAdd = onAdd,
            onPress = { onPress(optSet.id) },
            onFavorite = onFavorite,
            isPartOfCombo = false,
            caffeineWarningMessage = p_2.x(optSet.placard),
            favoriteId = cartItem.favoriteId,
            availabilityStage = optSet.placard.availabilityStage,
            availability = cartItem.availability,
            hasHighSodium = isHighSodium,
            hasHighSugar = isHighSugar,
            isTorsaDexCustomize = hasSubscriptionPricing || isSubscriberPrice,
        )
    }

    /**
     * Both fields default to a non-retired click with no placard id.
     */
    data class OnClick(
        val isRetired: Boolean = false,
        val placardId: Long? = null,
    )
}
