/*
 * Computes the regular and the discounted total for one item selection. calculatePrice combines
 * three inputs: the selection's price information, the current cart and the option set. It picks a
 * unit price, adds any side price and multiplies by quantity. It then picks a discounted total
 * from one of three paths: a subscription display price, the price after savings, or null.
 * Collaborators are resolved from the app component when an instance is constructed, so they are
 * ready before any call.
 */
package app.pricing2

import app.di2.DaggerAppComponent
import app.pricing.ProductPriceFormatter as PriceBuilderDialogHelper
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.RedemptionType
import com.telneto.bread.common.models.isPriceDiscounted
import com.telneto.bread.common.models.originalPrice
import com.telneto.bread.common.utils.CalorieFormatter
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.CartItemPricingHelper as SelectionResult
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import java.math.BigDecimal
import javax.inject.Inject

internal class ItemPriceCalculator(nutritionAndPriceInformationModel: SelectionResult, optSet: OptSet?) {
    public final val nutritionModel: SelectionResult
    public final val optSet: OptSet?

    @Inject
    public final lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    public final lateinit var dataHelper: PriceBuilderDialogHelper

    @Inject
    public final lateinit var priceUtils: CalorieFormatter

    @Inject
    public final lateinit var cartModel: CartViewModel2

    @Inject
    public final lateinit var optionUtils: PriceFormatter

    @Inject
    public final lateinit var itemPricingModel: PotentialPriceCalculator

    /**
     * Four collaborators come from the app component, including the cart model used to inspect
     * current cart lines. CalorieFormatter and PriceFormatter are constructed directly instead.
     */
    init {
        this.nutritionModel = nutritionAndPriceInformationModel;
        this.optSet = optSet;
        val component = (TelnetoApp.getAppComponent() as DaggerAppComponent);
        this.subscriberPricingHelper = component.createCartModelFromChain();
        this.dataHelper = component.createMenuGridModel();
        this.priceUtils = CalorieFormatter();
        this.cartModel = component.cartModel.get() as CartViewModel2;
        this.optionUtils = PriceFormatter();
        this.itemPricingModel = component.createCartModelInstance();
    }

    /**
     * Returns the regular total as the first value. The second value is null when neither the
     * subscription path nor a discount applies.
     */
    public final fun calculatePrice(priceBuilderInfo: PriceBuilderInfo): Pair<BigDecimal, BigDecimal?> {
        val nutritionResult: NutritionAndPriceInformation? = this.nutritionModel.priceInfo;
        val cart: Cart? = this.cartModel.cart;
        val optSet: OptSet? = this.optSet;
        // Whether the matching cart line already carries a free subscription reward
        val hasFreeSubscriptionReward: Boolean? = cart?.items?.firstOrNull { cartItem ->
            optSet != null && cartItem.itemId == optSet.itemId &&
                    cartItem.sequenceNum == priceBuilderInfo.sequenceNumber
        }?.discounts?.any { reward ->
            reward.isSubscription && reward.redemptionType === RedemptionType.FREE
        };

        val totalPriceBeforeSavings: BigDecimal? = nutritionResult?.totalPriceBeforeSavings;
        val addedIngredientsPrice: BigDecimal = nutritionResult?.getAddedIngredientsPrice() ?: BigDecimal.ZERO;
        // This is null when there is no option set or it has no original price. Otherwise it
        // already includes the added ingredients, so it is comparable with the adjusted total
        // below.
        val originalPrice: BigDecimal? = optSet?.originalPrice?.add(addedIngredientsPrice);

        val paid: BigDecimal;
        // For discounted information the pre-savings total is shown as the regular price, falling
        // back to the builder's price when it is absent.
        if (nutritionResult != null && nutritionResult.isDiscounted) {
            paid = totalPriceBeforeSavings ?: priceBuilderInfo.price;
        } else {
            val adjustedPrice: BigDecimal? = nutritionResult?.totalPrice;
            // The adjusted total is raised to the original price when it is not above it. For
            // example, an adjusted 5.00 against an original 6.00 gives 6.00, while 7.00 stays
            // 7.00. A missing adjusted price gives zero.
            paid =
                if (adjustedPrice != null && originalPrice != null && adjustedPrice.compareTo(
                        originalPrice
                    ) <= 0
                ) originalPrice else adjustedPrice ?: BigDecimal.ZERO;
        }

        val sideItem = priceBuilderInfo.sideItem;
        var priceWithSide: BigDecimal?;
        // A missing side, or a side whose price resolves to null, adds zero.
        if (sideItem == null) {
            priceWithSide = BigDecimal.ZERO;
        } else {
            var sidePrice: BigDecimal? = PotentialPriceCalculator.getSidePrice(sideItem);
            if (sidePrice == null) {
                sidePrice = BigDecimal.ZERO;
            }
            priceWithSide = sidePrice;
        }
        val priceWithSides: BigDecimal = paid.add(priceWithSide);
        // For example, paid 6.00 plus side 1.50 with quantity 2 gives 15.00.
        val totalItemPrice: BigDecimal = priceWithSides.multiply(priceBuilderInfo.quantity);
        val isDiscount: Boolean = (nutritionResult != null && nutritionResult.isDiscounted) ||
                (optSet != null && optSet.isPriceDiscounted());
        val discountedPrice: BigDecimal? =
            if ((!this.subscriberPricingHelper.canApplyReward() &&
                        this.subscriberPricingHelper.hasSubscriptionForOptSet(optSet)) ||
                (hasFreeSubscriptionReward == true && priceBuilderInfo.isFromCart)
            ) {
                // The display price covers the base item, so the added-ingredient cost is added
                // separately, scaled by quantity.
                this.subscriberPricingHelper.getDisplayPrice(
                    optSet?.itemId,
                    priceBuilderInfo.quantity,
                    optSet?.originalPrice ?: BigDecimal.ZERO,
                    true,
                    false,
                    priceBuilderInfo.isEldaVoDiscount
                ).add(addedIngredientsPrice.multiply(priceBuilderInfo.quantity));
            } else if (isDiscount) {
                // The post-savings total is preferred, then the adjusted price. Zero is used only
                // when there is no price information.
                val priceAfterDiscount: BigDecimal? = nutritionResult?.totalPriceAfterSavings
                    ?: if (nutritionResult != null) nutritionResult.adjustedPrice else BigDecimal.ZERO;
                priceAfterDiscount!!.multiply(priceBuilderInfo.quantity);
            } else {
                null;
            }
        return Pair(totalItemPrice, discountedPrice);
    }

    /**
     * This passes the option set's item id, which is null when there is no option set.
     */
    public final fun isSubscribed(): Boolean {
        return this.subscriberPricingHelper.isSubscriptionItemId(this.optSet?.itemId);
    }
}
