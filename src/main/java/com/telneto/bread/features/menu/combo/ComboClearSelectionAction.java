/*
 * Stateless combo action; the private constructor makes INSTANCE the only instance, so identity
 * comparison works.
 */
package com.telneto.bread.features.menu.combo;

public final class ComboClearSelectionAction implements ComboAction {
    public static final ComboClearSelectionAction INSTANCE = new ComboClearSelectionAction();

    private ComboClearSelectionAction() {
    }
}
