/*
 * An immutable cart event carrying one flag for whether the charity round-up is on. Equality, hash
 * and text form all depend only on that flag.
 */
package com.telneto.bread.features.cart;

/**
 * Toggles the charity round-up option.
 */
public final class CharityRoundUpToggle implements CartEvent {
    public final boolean isToggled;

    public CharityRoundUpToggle(boolean isToggled) {
        this.isToggled = isToggled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof CharityRoundUpToggle)) {
            return false;
        }
        CharityRoundUpToggle other = (CharityRoundUpToggle) o;
        return isToggled == other.isToggled;
    }

    @Override
    public final int hashCode() {
        // Equal toggles hash alike: Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isToggled);
    }

    @Override
    public final String toString() {
        return "CharityRoundUpToggle(isToggled=" + isToggled + ")";
    }
}
