/*
 * Defines the JCB card brand as one shared CardBrand instance whose string form is "JCB".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class JcbBrand extends CardBrand {
    public static final JcbBrand INSTANCE = new JcbBrand();

    private JcbBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any JcbBrand equals this one, and the hashCode constant is the same for all of them,
        // keeping the two consistent.
        if (!(o instanceof JcbBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1576527271;
    }

    public String toString() {
        return "JCB";
    }
}
