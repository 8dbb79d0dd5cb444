/*
 * Stateless MenuAction with one shared instance, INSTANCE, since its constructor is private.
 */
package com.telneto.bread.features.menu;

public final class ClearMenuSearch implements MenuAction {
    public static final ClearMenuSearch INSTANCE = new ClearMenuSearch();

    private ClearMenuSearch() {
    }
}
