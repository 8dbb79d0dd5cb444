/*
 * Defines the Discover card brand as one shared CardBrand instance, printed as "Discover".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class DiscoverBrand extends CardBrand {
    public static final DiscoverBrand INSTANCE = new DiscoverBrand();

    private DiscoverBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality is decided by type, so every DiscoverBrand compares equal, in line with the
        // fixed hashCode below.
        if (!(o instanceof DiscoverBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 486669785;
    }

    public String toString() {
        return "Discover";
    }
}
