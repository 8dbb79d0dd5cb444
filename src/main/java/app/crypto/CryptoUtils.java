/*
 * Stateless class whose public int constructor ignores its argument.
 */
package app.crypto;

public final class CryptoUtils {
    private CryptoUtils() {
    }

    public CryptoUtils(int marker) {
        this();
    }
}
