/*
 * Stateless MenuAction with one shared instance, INSTANCE, since its constructor is private.
 */
package com.telneto.bread.features.menu;

public final class HideAuthDrawer implements MenuAction {
    public static final HideAuthDrawer INSTANCE = new HideAuthDrawer();

    private HideAuthDrawer() {
    }
}
