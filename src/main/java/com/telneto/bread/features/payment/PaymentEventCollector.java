/*
 * Reacts to each payment event from a flow by updating the shared PaymentViewModel. Depending on
 * the event, it publishes a PayPal auth request, stores or clears the pending token, shows an
 * error snackbar, or adds a PayPal-backed card to the UI state. The type checks run in order, and
 * any event type outside these five throws.
 */
package com.telneto.bread.features.payment;

import com.telneto.bread.common.composables.managers.SnackbarManager;
import com.telneto.bread.common.models.PaymentCard;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentEventCollector implements FlowCollector<PaymentEvent> {
    public final PaymentViewModel viewModel;

    public PaymentEventCollector(PaymentViewModel paymentViewModel) {
        this.viewModel = paymentViewModel;
    }

    @Override // FlowCollector
    public Object emit(PaymentEvent paymentEvent, Continuation continuation) {
        PaymentEvent paymentEvent2 = paymentEvent;
        if (paymentEvent2 instanceof PayPalReadyToLaunch) {
            // Publishing the auth request through the view model's state holder lets observers of
            // that value start the PayPal flow.
            this.viewModel.getPayPalAuthRequest().setValue(((PayPalReadyToLaunch) paymentEvent2).getAuthRequest());
        } else if (paymentEvent2 instanceof PayPalLaunched) {
            // The pending request stored here stays until a CancelPayment event sets it back to
            // null in the last branch.
            this.viewModel.pendingToken = ((PayPalLaunched) paymentEvent2).getPendingRequest();
        } else if (paymentEvent2 instanceof PayPalError) {
            SnackbarManager.INSTANCE.showMessageRes(((PayPalError) paymentEvent2).errorStringId);
        } else if (paymentEvent2 instanceof PayPalSuccess) {
            String nonce = ((PayPalSuccess) paymentEvent2).getNonce();
            TokenType tokenType = TokenType.Nonce;
            // The nonce fills both the account number and the token, the token type comes from
            // TokenType.Nonce, and device data is read from the PayPal repository.
            PaymentCard card = new PaymentCard();
            card.setAccountNumber(nonce);
            card.setToken(nonce);
            card.setTokenType(tokenType.getTypeName());
            card.setDeviceData(this.viewModel.getPayPalRepository().getDeviceData());
            this.viewModel.getUiState().addPaymentCard(card);
        } else {
            if (!(paymentEvent2 instanceof CancelPayment)) {
                // An unknown event type fails loudly instead of being dropped silently.
                throw new NoWhenBranchMatchedException();
            }
            this.viewModel.pendingToken = null;
        }
        // Each branch finishes synchronously, so emit returns Unit.INSTANCE without suspending.
        return Unit.INSTANCE;
    }
}
