/*
 * Marker type with no members; ClearMenuSearch, HideAuthDrawer, RefreshMenu and ShowAuthDrawer
 * implement it.
 */
package com.telneto.bread.features.menu;

public interface MenuAction {
}
