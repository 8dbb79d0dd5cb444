/*
 * Empty marker type; ComboClearSelectionAction, ComboDismissAction and ScrollToSection implement
 * it.
 */
package com.telneto.bread.features.menu.combo;

public interface ComboAction {
}
