/*
 * Interface extending k0_2 that also exposes an OnBackPressedDispatcher.
 */
package androidx.activity;

public interface l0_2 extends androidx.lifecycle.k0_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
