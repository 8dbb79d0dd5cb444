/*
 * Declares three state types as nested final subclasses of an abstract base. Each has a private
 * constructor and a single shared INSTANCE, so each state exists once and carries no data.
 */
package com.telneto.bread.com.telneto.bread.views.scanning;

public abstract class ScanState {
    /**
     * The int argument is ignored, and every subclass passes 0.
     */
    public ScanState(int i) {
        this();
    }

    private ScanState() {}

    public static final class ScanStateFirst extends ScanState {
        public static final ScanStateFirst INSTANCE = new ScanStateFirst();

        private ScanStateFirst() {
            super(0);
        }
    }

    public static final class ScanStateSecond extends ScanState {
        public static final ScanStateSecond INSTANCE = new ScanStateSecond();

        private ScanStateSecond() {
            super(0);
        }
    }

    public static final class ScanStateThird extends ScanState {
        public static final ScanStateThird INSTANCE = new ScanStateThird();

        private ScanStateThird() {
            super(0);
        }
    }
}
