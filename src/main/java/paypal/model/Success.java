package paypal.model;

/**
 * A PayPal flow that ended with an authorized account: {@link #data} carries the payment nonce the
 * order is paid with.
 */
public final class Success extends CancelResult {
    public final Nonce data;

    public Success(Nonce data) {
        super(0);
        this.data = data;
    }

    /** The tokenized PayPal account: the nonce the back end charges. */
    public static final class Nonce {
        public final String nonce;

        public Nonce(String nonce) {
            this.nonce = nonce;
        }
    }
}
