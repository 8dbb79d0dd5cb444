// Stand-in for Google Pay's WalletConstants (the published values).
package com.google.android.gms.wallet;

/** Environment, theme and error codes of the Wallet API. */
public final class WalletConstants {
    public static final int ENVIRONMENT_TEST = 3;
    public static final int THEME_DARK = 0;

    private WalletConstants() {}
}
