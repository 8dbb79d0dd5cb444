/*
 * Mutable record of a payment's data: every field is public and non-final, so callers read and
 * assign them directly. Reference fields start as null until set, including the boxed Long amount,
 * unlike the primitive paymentInstant flag, which defaults to false.
 */
package payments;

public final class PaymentDetails {
    public String code;

    public Long amount;

    public boolean paymentInstant;

    public TipOptionItem paymentIntentAddress;

    public String description;

    public ComposeStateBox owner;

    public PaymentStatus status;

    public String reference;

    public Metadata metadata;

    public PaymentMethodDetails payment_method_details;

    public SampleRecord billing_details;

    public Timing customer;

    public CartState source;

    public AdIdProvider order;

    public SensorSource paymentIntentOptions;

    public IntentDetails paymentIntent;

    public OrderSubmitButtonState securityAddress;

    public SharedPreferencesUtil shippingPreferences;
}
