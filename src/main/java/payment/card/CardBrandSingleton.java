/*
 * Exposes one stateless instance, built eagerly; the private constructor blocks any other.
 */
package payment.card;

public final class CardBrandSingleton {
    public static final CardBrandSingleton INSTANCE = new CardBrandSingleton();

    private CardBrandSingleton() {
    }
}
