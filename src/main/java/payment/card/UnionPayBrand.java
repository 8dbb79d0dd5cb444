/*
 * Defines the UnionPay card brand as one shared CardBrand instance, printed as "UnionPay".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class UnionPayBrand extends CardBrand {
    public static final UnionPayBrand INSTANCE = new UnionPayBrand();

    private UnionPayBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every UnionPayBrand compares equal by type, consistent with the single hashCode value
        // returned below.
        if (!(o instanceof UnionPayBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -83050167;
    }

    public String toString() {
        return "UnionPay";
    }
}
