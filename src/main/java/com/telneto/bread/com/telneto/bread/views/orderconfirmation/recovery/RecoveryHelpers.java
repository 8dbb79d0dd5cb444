package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

/**
 * Carries no state. Both constructors leave nothing to initialize.
 */
public abstract class RecoveryHelpers {

    // The argument is not used.
    public RecoveryHelpers(int marker) {
        this();
    }

    private RecoveryHelpers() {
    }
}
