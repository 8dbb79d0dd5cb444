/*
 * A sealed result hierarchy that permits Cancel, Success and Failure. Cancel carries no data and
 * is shared through its static instance.
 */
package paypal.model;

public abstract sealed class CancelResult permits CancelResult.Cancel, Success, Failure {

    public CancelResult(int __constructor_marker) {
        this();
    }

    private CancelResult() {
    }

    /**
     * Any object that is a Cancel equals any other Cancel. This keeps comparisons correct even if
     * a second instance appears, and the fixed hash code stays consistent with that equality.
     */
    public static final class Cancel extends CancelResult {
        public static final Cancel instance = new Cancel();

        private Cancel() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            // The identity check is a shortcut. The instanceof branch alone decides the other
            // cases, and null is never an instance, so comparing with null returns false.
            if (this == other) {
                return true;
            } else if (!(other instanceof Cancel)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 793761739;
        }

        @Override
        public final String toString() {
            return "Cancel";
        }
    }
}
