/*
 * Listener result holding a PaymentCard and an error. Success depends only on the error and is
 * true just when the error passed in is null.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.PaymentCard;
import com.telneto.bread.network.utils.AddUpdateEventListener;

public final class PaymentCardResult implements AddUpdateEventListener {
    public final PaymentCard card;
    public final TelnetoException error;
    public boolean success;

    public PaymentCardResult(PaymentCard paymentCard, TelnetoException telnetoException) {
        super();
        this.card = paymentCard;
        this.error = telnetoException;
        // The card plays no part here: new PaymentCardResult(null, null) reports success with no
        // card, while a card passed with an error reports failure.
        if (telnetoException == null) {
            this.success = true;
        }
    }

    @Override
    public final TelnetoException getTelnetoException() {
        return this.error;
    }

    @Override
    public final boolean isSuccess() {
        return this.success;
    }
}
