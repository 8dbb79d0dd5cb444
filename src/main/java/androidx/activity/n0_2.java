/*
 * Stateless class whose public int constructor only delegates to the private one.
 */
package androidx.activity;

public final class n0_2 {
    private n0_2() {
    }

    public n0_2(int marker) {
        this();
    }
}
