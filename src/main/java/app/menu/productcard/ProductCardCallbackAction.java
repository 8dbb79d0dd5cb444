package app.menu.productcard;

import com.telneto.bread.features.menu.productgrid.ProductGridItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A product card button's click: hands the card's item to the callback of that button. The kind
 * names the button (0 the merchandising button, 1 add to cart, 2 customize, 3 the CTA, 4 the combo
 * conversion); each of them passes the item on alike.
 */
public final class ProductCardCallbackAction implements Function0<Unit> {
    public final Function1 callback;
    public final ProductGridItem item;
    public final int kind;

    public ProductCardCallbackAction(Function1 callback, ProductGridItem item, int kind) {
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        callback.invoke(item);
        return Unit.INSTANCE;
    }
}
