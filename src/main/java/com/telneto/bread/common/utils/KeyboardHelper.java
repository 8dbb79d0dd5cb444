/*
 * Shows or hides the soft keyboard through the InputMethodManager of the injected context; both
 * methods do nothing when given a null view.
 */
package com.telneto.bread.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

public class KeyboardHelper {
    public final Context context;

    @Inject
    public KeyboardHelper(Context context) {
        this.context = context;
    }

    public final void hideKeyboard(View parentView) {
        // Hiding works from the view's window token, so any view in the window serves, not only
        // the focused one.
        if (parentView != null) {
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(parentView.getWindowToken(), 0);
        }
    }

    public final void showKeyboard(View focusView) {
        if (focusView != null) {
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusView, 1);
        }
    }
}
