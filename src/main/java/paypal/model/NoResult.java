/*
 * An abstract base whose only subclass here is NoResultValue, a singleton with no data that marks
 * the absence of a result.
 */
package paypal.model;

public abstract class NoResult {

    public NoResult(int __constructor_marker) {
        this();
    }

    private NoResult() {
    }

    /**
     * Equality goes by type, not identity, so every NoResultValue compares equal and shares one
     * constant hash code. toString prints "NoResult", not the class name.
     */
    public static final class NoResultValue extends NoResult {
        public static final NoResultValue instance = new NoResultValue();

        private NoResultValue() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            // Null fails the instanceof test and so returns false.
            if (this == other) {
                return true;
            } else if (!(other instanceof NoResultValue)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -770106591;
        }

        @Override
        public final String toString() {
            return "NoResult";
        }
    }
}
