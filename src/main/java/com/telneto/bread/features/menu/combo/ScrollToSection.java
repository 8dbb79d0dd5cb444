/*
 * Combo action carrying a section index; two instances are equal exactly when their indexes match,
 * e.g. ScrollToSection(2) equals another ScrollToSection(2) and prints as
 * ScrollToSection(index=2).
 */
package com.telneto.bread.features.menu.combo;

public final class ScrollToSection implements ComboAction {
    /**
     * No range check is made; any int, including a negative one, is stored as given.
     */
    public final int index;

    public ScrollToSection(int i) {
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToSection)) {
            return false;
        }
        ScrollToSection scrollToSection = (ScrollToSection) obj;
        return this.index == scrollToSection.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "ScrollToSection(index=" + this.index + ")";
    }
}
