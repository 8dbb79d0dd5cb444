/*
 * Pairs a Category with the menu entries shown under it, accepting any list whose elements
 * implement DisplayableItem. Both values are fixed at construction.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

import java.util.List;

/**
 * POJO class that represents a category which can be displayed in the Menu.
 *
 */
public class DisplayCategory {

    private final Category category;

    private final List<? extends DisplayableItem> displayableItems;

    public DisplayCategory(Category category, List<? extends DisplayableItem> displayableItems) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // getDisplayableItems.
        this.category = category;
        this.displayableItems = displayableItems;
    }

    //<editor-fold desc="Equals & Hashcode & ToString">
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisplayCategory that = (DisplayCategory) o;
        // List equality follows element order, so the same items in a different order make the
        // categories unequal.
        return Objects.equal(category, that.category) && Objects.equal(displayableItems, that.displayableItems);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(category, displayableItems);
    }

    @Override
    public String toString() {
        return "DisplayCategory{" + "category=" + category + ", displayableItems=" + displayableItems + '}';
    }
//</editor-fold>

    //<editor-fold desc="Getters">

    public Category getCategory() {
        return category;
    }

    public List<? extends DisplayableItem> getDisplayableItems() {
        return displayableItems;
    }
//</editor-fold>

}
