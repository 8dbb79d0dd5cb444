package com.telneto.bread.features.pdp;

/**
 * Where the product page goes next: a side picked within a category's calorie range, or back when
 * there is nothing to customize.
 */
public abstract class DetailsNavigationEvent {

    /** A side picked within a category; the page clears item when the side selection is not valid. */
    public static final class SideItem extends DetailsNavigationEvent {
        public final CalorieRange category;
        public ItemEntry item;

        public SideItem(CalorieRange category, ItemEntry item) {
            this.category = category;
            this.item = item;
        }
    }

    /** Nothing to customize: the page goes back. */
    public static final class NoCustomization extends DetailsNavigationEvent {
    }
}
