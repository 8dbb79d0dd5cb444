package app.main.core.widgets.interaction;

/**
 * The screen that hands SlidingTabLayout its custom tab view (the menu's day-parted categories);
 * the tab layout keeps only the layout and title ids it is given with it.
 */
public interface TabViewListener {
}
