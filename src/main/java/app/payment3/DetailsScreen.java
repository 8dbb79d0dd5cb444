package app.payment3;

import com.telneto.bread.common.models.CartItem;

/**
 * One resolved item of a past order: the order's id and the item as built for the current cafe.
 */
public class DetailsScreen extends DetailBase {
    public String orderId;
    public CartItem cartItem;

    public DetailsScreen() {
        super();
    }
}
