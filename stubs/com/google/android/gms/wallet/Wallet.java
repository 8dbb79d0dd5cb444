// Stand-in for Google Pay's Wallet entry point and WalletOptions. Not available unless a test sets
// testPaymentData (then readiness is true and that data is what the sheet returns).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

/** Makes Google Pay clients. */
public final class Wallet {
    /** Set by a test to make Google Pay available and answer with this data. */
    public static PaymentData testPaymentData;

    private Wallet() {}

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options);
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(options);
    }

    /** Options of a client: environment and theme. */
    public static final class WalletOptions {
        public final int environment;
        public final int theme;

        WalletOptions(int environment, int theme) {
            this.environment = environment;
            this.theme = theme;
        }

        /** Builds options. */
        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_TEST;
            private int theme = WalletConstants.THEME_DARK;

            public Builder setEnvironment(int value) {
                environment = value;
                return this;
            }

            public Builder setTheme(int value) {
                theme = value;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment, theme);
            }
        }
    }
}
