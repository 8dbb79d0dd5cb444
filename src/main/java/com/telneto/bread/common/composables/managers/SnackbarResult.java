/*
 * Represents the outcome of showing a snackbar as one of four singleton subclasses: action
 * performed, dismissed, shown or unknown. Each subclass has a private constructor and exposes only
 * its shared INSTANCE, so callers can tell results apart by type or by reference.
 */
package com.telneto.bread.common.composables.managers;

public abstract class SnackbarResult {

    public static final class ActionPerformedResult extends SnackbarResult {
        public static final ActionPerformedResult INSTANCE = new ActionPerformedResult();

        private ActionPerformedResult() {
            super(0);
        }
    }

    public static final class DismissedResult extends SnackbarResult {
        public static final DismissedResult INSTANCE = new DismissedResult();

        private DismissedResult() {
            super(0);
        }
    }

    public static final class ShownResult extends SnackbarResult {
        public static final ShownResult INSTANCE = new ShownResult();

        private ShownResult() {
            super(0);
        }
    }

    public static final class UnknownResult extends SnackbarResult {
        public static final UnknownResult INSTANCE = new UnknownResult();

        private UnknownResult() {
            super(0);
        }
    }

    private SnackbarResult() {
    }

    /**
     * The argument is ignored; each nested subclass passes 0 and ends up in the private
     * no-argument constructor.
     */
    public SnackbarResult(int i) {
        this();
    }
}
