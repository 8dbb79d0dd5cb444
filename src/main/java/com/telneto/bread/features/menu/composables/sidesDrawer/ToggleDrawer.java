/*
 * Value holding whether the drawer should be open; equality and hash use only that flag.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer;

public final class ToggleDrawer {
    public final boolean open;

    public ToggleDrawer(boolean z) {
        this.open = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleDrawer)) {
            return false;
        }
        ToggleDrawer toggleDrawer = (ToggleDrawer) obj;
        return this.open == toggleDrawer.open;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.open);
    }

    @Override
    public final String toString() {
        // The text comes from g_2.w, given a builder holding the prefix, then the flag and the
        // closing parenthesis.
        return com.braze.jetpackcompose.contentcards.g_2.w(new StringBuilder("ToggleDrawer(open="), this.open, ")");
    }
}
