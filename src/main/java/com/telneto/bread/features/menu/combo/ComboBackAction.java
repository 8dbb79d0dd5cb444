/*
 * Stateless combo side effect; the private constructor leaves INSTANCE as its only instance.
 */
package com.telneto.bread.features.menu.combo;

public final class ComboBackAction implements ComboSideEffect {
    public static final ComboBackAction INSTANCE = new ComboBackAction();

    private ComboBackAction() {
    }
}
