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
}
