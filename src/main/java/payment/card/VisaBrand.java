/*
 * Defines the Visa card brand as one shared CardBrand instance whose string form is "Visa".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class VisaBrand extends CardBrand {
    public static final VisaBrand INSTANCE = new VisaBrand();

    private VisaBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any VisaBrand equals this one by type, and the constant hashCode keeps hashing
        // consistent with that equality.
        if (!(o instanceof VisaBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1627309519;
    }

    public String toString() {
        return "Visa";
    }
}
