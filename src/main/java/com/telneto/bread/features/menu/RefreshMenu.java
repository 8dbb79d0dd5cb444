package com.telneto.bread.features.menu;

/**
 * Single shared action without fields, so it compares by identity.
 */
public final class RefreshMenu implements MenuAction {
    public static final RefreshMenu INSTANCE = new RefreshMenu();

    private RefreshMenu() {
    }
}
