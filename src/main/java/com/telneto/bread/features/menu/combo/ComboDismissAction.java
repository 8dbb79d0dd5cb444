/*
 * Stateless combo action with one shared INSTANCE, since the constructor is private.
 */
package com.telneto.bread.features.menu.combo;

public final class ComboDismissAction implements ComboAction {
    public static final ComboDismissAction INSTANCE = new ComboDismissAction();

    private ComboDismissAction() {
    }
}
