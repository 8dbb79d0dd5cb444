/*
 * A CheckoutDestination hierarchy with one member, CheckoutDestinationDefault, shared as INSTANCE.
 * The int constructor ignores its argument and only chains to the private no-argument one.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

public abstract class CheckoutDestination {
    private CheckoutDestination() {
    }

    public CheckoutDestination(int i) {
        this();
    }

    public static final class CheckoutDestinationDefault extends CheckoutDestination {
        public static final CheckoutDestinationDefault INSTANCE = new CheckoutDestinationDefault();

        private CheckoutDestinationDefault() {
            super(0);
        }
    }
}
