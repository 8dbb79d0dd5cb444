package paypal.model;

/**
 * A PayPal flow that ended with an error; the user is offered a retry.
 */
public final class Failure extends CancelResult {
    public final Exception error;

    public Failure(Exception error) {
        super(0);
        this.error = error;
    }
}
