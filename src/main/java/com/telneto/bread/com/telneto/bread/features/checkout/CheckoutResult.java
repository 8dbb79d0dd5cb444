package com.telneto.bread.com.telneto.bread.features.checkout;

/**
 * Every result is one shared INSTANCE with a private constructor, so results are told apart by
 * identity or by type.
 */
public abstract class CheckoutResult {
    private CheckoutResult() {
    }

    /**
     * The int argument is ignored and only chains to the private constructor.
     */
    public CheckoutResult(int i) {
        this();
    }

    public static final class Failed extends CheckoutResult {
        public static final Failed INSTANCE = new Failed();

        private Failed() {
            super(0);
        }
    }

    public static final class Cancelled extends CheckoutResult {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
            super(0);
        }
    }

    public static final class Blocked extends CheckoutResult {
        public static final Blocked INSTANCE = new Blocked();

        private Blocked() {
            super(0);
        }
    }

    public static final class NavigationFailure extends CheckoutResult {
        public static final NavigationFailure INSTANCE = new NavigationFailure();

        private NavigationFailure() {
            super(0);
        }
    }

    /**
     * These four nested results are also CheckoutResult subclasses, so a plain CheckoutResult
     * check matches them too. Test the group type first to separate them.
     */
    public static abstract class CheckoutResultGroup extends CheckoutResult {
        private CheckoutResultGroup() {
            super(0);
        }

        public CheckoutResultGroup(int i) {
            this();
        }

        public static final class CheckoutFailed extends CheckoutResultGroup {
            public static final CheckoutFailed INSTANCE = new CheckoutFailed();

            private CheckoutFailed() {
                super(0);
            }
        }

        public static final class Failure extends CheckoutResultGroup {
            public static final Failure INSTANCE = new Failure();

            private Failure() {
                super(0);
            }
        }

        public static final class BlockedFailure extends CheckoutResultGroup {
            public static final BlockedFailure INSTANCE = new BlockedFailure();

            private BlockedFailure() {
                super(0);
            }
        }

        public static final class CancelledFailure extends CheckoutResultGroup {
            public static final CancelledFailure INSTANCE = new CancelledFailure();

            private CancelledFailure() {
                super(0);
            }
        }
    }

    /** An item of the order can no longer be had; the alert's button submits the order again. */
    public static final class ItemUnavailable extends CheckoutResult {
        public static final ItemUnavailable INSTANCE = new ItemUnavailable();

        private ItemUnavailable() {
            super(0);
        }
    }

    /** Items of the cart are unavailable at the café. */
    public static final class UnavailableItems extends CheckoutResult {
        public static final UnavailableItems INSTANCE = new UnavailableItems();

        private UnavailableItems() {
            super(0);
        }
    }

    /** Checkout failed without a more specific reason. */
    public static final class GeneralError extends CheckoutResult {
        public static final GeneralError INSTANCE = new GeneralError();

        private GeneralError() {
            super(0);
        }
    }

    /** The guest is far from the café: the cart shows its guest-location drawer. */
    public static final class ShowGuestLocationDrawer extends CheckoutResult {
        public static final ShowGuestLocationDrawer INSTANCE = new ShowGuestLocationDrawer();

        private ShowGuestLocationDrawer() {
            super(0);
        }
    }

    /** Failures that stop the order before it is submitted. */
    public static abstract class Failure extends CheckoutResult {
        private Failure() {
            super(0);
        }

        /** The order can't go on: home opens as a new task. */
        public static final class NavigateHome extends Failure {
            public static final NavigateHome INSTANCE = new NavigateHome();

            private NavigateHome() {
            }
        }

        /** No payment method covers the order. */
        public static final class MissingPayment extends Failure {
            public static final MissingPayment INSTANCE = new MissingPayment();

            private MissingPayment() {
            }
        }

        /** The tip is larger than the order allows. */
        public static final class TipOverflow extends Failure {
            public static final TipOverflow INSTANCE = new TipOverflow();

            private TipOverflow() {
            }
        }

        /** The cart's fulfillment was refused by the server. */
        public static final class InvalidFulfillment extends Failure {
            public static final InvalidFulfillment INSTANCE = new InvalidFulfillment();

            private InvalidFulfillment() {
            }
        }
    }
}
