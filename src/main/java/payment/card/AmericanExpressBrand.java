/*
 * Defines the American Express card brand as a single shared CardBrand instance whose string form
 * is "AmericanExpress".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class AmericanExpressBrand extends CardBrand {
    public static final AmericanExpressBrand INSTANCE = new AmericanExpressBrand();

    private AmericanExpressBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality depends on type alone, so any AmericanExpressBrand equals this one, and the
        // constant hashCode stays consistent with that.
        if (!(o instanceof AmericanExpressBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1862716224;
    }

    public String toString() {
        return "AmericanExpress";
    }
}
