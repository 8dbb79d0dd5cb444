/*
 * Holds app-wide modal visibility as a Compose mutable state that starts at false, plus a static
 * current HomeNotificationCardData.
 */
package com.telneto.bread.common.composables.layout.modals;

import androidx.compose.runtime.n2_2;

import app.orderui.ComposeUtils;

/** Global singleton for modal visibility state. */
public final class ModalVisibility {

    public static final ModalVisibility INSTANCE = new ModalVisibility();

    public static final n2_2 visible = ComposeUtils.mutableStateOf(Boolean.FALSE);

    public static HomeNotificationCardData current;

    private ModalVisibility() {
    }

    /**
     * Writes the boxed value into visible, so composables that read it see the change.
     */
    public static void setVisible(boolean value) {
        Boolean boxed = value;
        visible.setValue(boxed);
    }
}
