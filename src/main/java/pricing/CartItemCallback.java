package pricing;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Nutrient;

import java.math.BigDecimal;
import java.util.List;

/**
 * The view a {@link com.telneto.bread.order.CartItemPricingHelper} tells of fetched prices: a priced
 * cart item (cart-item mode), or an opt set's price, calories and nutrition (opt-set mode), or a
 * failed fetch.
 */
public interface CartItemCallback {
    /** Cart-item mode: the item with its fetched total. Views in opt-set mode never receive it. */
    default void onCartItemPriced(CartItem cartItem) {
    }

    void onPriceAndCaloriesUpdated(BigDecimal price, double calories);

    void onNutritionUpdated(List<Nutrient> nutrition);

    void onPriceError();
}
