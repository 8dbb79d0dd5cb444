/*
 * Defines the MasterCard card brand as one shared CardBrand instance, printed as "MasterCard".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class MasterCardBrand extends CardBrand {
    public static final MasterCardBrand INSTANCE = new MasterCardBrand();

    private MasterCardBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Type alone decides equality, so every MasterCardBrand is equal, matching the constant
        // hashCode.
        if (!(o instanceof MasterCardBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1255989890;
    }

    public String toString() {
        return "MasterCard";
    }
}
