/*
 * Sorts gift cards ahead of all other payment cards and treats two cards of the same kind as
 * equal.
 */
package app.payment2;

import com.telneto.bread.common.models.PaymentCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentCardComparator implements Comparator<PaymentCard> {
    @Override
    public int compare(PaymentCard o1, PaymentCard o2) {
        // Negation turns a gift card into false, which compareValues ranks below true, so gift
        // versus plain gives a negative result.
        return ComparisonsKt.compareValues(!o1.isGiftCard(), !o2.isGiftCard());
    }
}
