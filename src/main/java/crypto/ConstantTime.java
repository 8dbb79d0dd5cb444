/*
 * Compares byte arrays by OR-ing the XOR of each byte pair, scanning every byte of equal-length
 * arrays.
 */
package crypto;

public class ConstantTime {
    private ConstantTime() {}

    public static boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < a.length; i++) {
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }
}
