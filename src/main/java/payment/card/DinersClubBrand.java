/*
 * Defines the Diners Club card brand as one shared CardBrand instance, printed as "DinersClub".
 */
package payment.card;

import com.telneto.bread.views.orderconfirmation.recovery.CardBrand;

public final class DinersClubBrand extends CardBrand {
    public static final DinersClubBrand INSTANCE = new DinersClubBrand();

    private DinersClubBrand() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any DinersClubBrand counts as equal, which matches hashCode returning the same constant
        // for every instance.
        if (!(o instanceof DinersClubBrand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1271220355;
    }

    public String toString() {
        return "DinersClub";
    }
}
