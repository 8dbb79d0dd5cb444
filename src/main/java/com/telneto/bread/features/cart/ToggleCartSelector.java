/*
 * An immutable cart event holding whether the selector is open. Value equality on that flag makes
 * two events with the same flag interchangeable, for example as map keys.
 */
package com.telneto.bread.features.cart;

/**
 * Opens or closes the cart selector.
 */
public final class ToggleCartSelector implements CartEvent {
    public final boolean isOpen;

    // Default: collapsed
    public ToggleCartSelector() {
        // Delegates with false, so new ToggleCartSelector() equals new ToggleCartSelector(false)
        // and shares its hash.
        this(false);
    }

    public ToggleCartSelector(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToggleCartSelector)) {
            return false;
        }
        ToggleCartSelector other = (ToggleCartSelector) o;
        return isOpen == other.isOpen;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isOpen);
    }

    @Override
    public final String toString() {
        return "ToggleCartSelector(isOpen=" + isOpen + ")";
    }
}
