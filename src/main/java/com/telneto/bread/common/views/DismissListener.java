/*
 * Callback invoked as a dialog is dismissed, with no arguments.
 */
package com.telneto.bread.common.views;

public interface DismissListener {
    void onDismiss();
}
