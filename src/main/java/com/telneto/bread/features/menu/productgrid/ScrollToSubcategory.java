/*
 * Grid action that carries the id of the subcategory to scroll to. Equality and hash depend only
 * on that id, so two actions built with the same id are interchangeable.
 */
package com.telneto.bread.features.menu.productgrid;

public final class ScrollToSubcategory implements ProductGridAction {
    public final long subcategoryId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScrollToSubcategory)) {
            return false;
        }
        // For example, new ScrollToSubcategory(7) equals another built with 7, but not one built
        // with 8.
        return this.subcategoryId == ((ScrollToSubcategory) other).subcategoryId;
    }

    public int hashCode() {
        return Long.hashCode(this.subcategoryId);
    }

    public String toString() {
        return android.support.v4.media.session.a_2.m(this.subcategoryId, ")", new StringBuilder("ScrollToSubcategory(subcategoryId="));
    }

    public ScrollToSubcategory(long j) {
        this.subcategoryId = j;
    }
}
