/*
 * Read-only contract for a parsed Stripe intent, combining ParsedResult with accessors for the
 * intent's identity, status, required next action, attached payment method and mode flags.
 */
package payments;

import com.stripe.android.model.StripeIntent;
import com.telneto.bread.common.models.PaymentMethod;

import yh.ParsedResult;

public interface IntentState extends ParsedResult {

    String getId();

    StripeIntent.Status getStatus();

    NextAction getNextAction();

    PaymentMethod getPaymentMethod();

    String getClientSecret();

    StripeIntent.NextActionType getNextActionType();

    boolean isLiveMode();

    boolean isConfirmed();
}
