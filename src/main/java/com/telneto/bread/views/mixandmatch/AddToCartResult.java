/*
 * Models the outcome of an add-to-cart attempt as stateless singleton results: out-of-stock
 * required, quantity limit reached and failure. Each result class has a private constructor and a
 * single INSTANCE. Equality depends only on the class: equals accepts any object of the same
 * class. hashCode returns a fixed constant, which keeps it consistent with equals.
 */
package com.telneto.bread.views.mixandmatch;

public abstract class AddToCartResult {

    /**
     * Returned when an out-of-stock item is required; toString gives the short name OosRequired.
     */
    public static final class OosRequiredResult extends AddToCartResult {
        public static final OosRequiredResult INSTANCE = new OosRequiredResult();

        private OosRequiredResult() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OosRequiredResult)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash is valid because every object equal to this one is an instance of this
            // same class.
            return 1889639380;
        }

        @Override
        public final String toString() {
            return "OosRequired";
        }
    }

    /**
     * Returned when a quantity limit stops the add; like the other results it carries no data.
     */
    public static final class QuantityLimitReachedResult extends AddToCartResult {
        public static final QuantityLimitReachedResult INSTANCE = new QuantityLimitReachedResult();

        private QuantityLimitReachedResult() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QuantityLimitReachedResult)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -723051776;
        }

        @Override
        public final String toString() {
            return "QuantityLimitReached";
        }
    }

    /**
     * Generic failure result with no cause or message attached.
     */
    public static final class FailureResult extends AddToCartResult {
        public static final FailureResult INSTANCE = new FailureResult();

        private FailureResult() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FailureResult)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 864772876;
        }

        @Override
        public final String toString() {
            return "Failure";
        }
    }

    private AddToCartResult() {
    }

    /**
     * Ignores its argument and delegates to the private no-arg constructor; each result class
     * passes 0.
     */
    public AddToCartResult(int i) {
        this();
    }
}
