/*
 * Kotlin one-argument callback that shows an error string on a TelnetoTextEntry by passing it to
 * the entry's TextInputLayout.setError, then returns Unit. The kind value selects a switch branch,
 * but every branch, including default, runs the same null-guarded setError call, so the result
 * does not depend on kind.
 */
package com.telneto.bread.views;

import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.common.views.TelnetoTextEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextEntryErrorCallback implements Function1 {
    public final int kind;
    public final TelnetoTextEntry telnetoTextEntry;

    public TextEntryErrorCallback(TelnetoTextEntry telnetoTextEntry, int i) {
        this.kind = i;
        this.telnetoTextEntry = telnetoTextEntry;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextInputLayout textInputLayout;
        TelnetoTextEntry telnetoTextEntry = this.telnetoTextEntry;
        int i = this.kind;
        // The argument is cast to String; a null error passed to setError clears whatever error
        // the layout shows.
        String error = (String) obj;
        int i2 = EGiftCardDetailsView.ZERO;
        switch (i) {
            case 0:
                // When the entry is null or has no TextInputLayout, the call is skipped silently
                // instead of throwing.
                if (telnetoTextEntry != null && (textInputLayout = telnetoTextEntry.getTextInputLayout()) != null) {
                    textInputLayout.setError(error);
                    break;
                }
                break;
            case 1:
                if (telnetoTextEntry != null && (textInputLayout = telnetoTextEntry.getTextInputLayout()) != null) {
                    textInputLayout.setError(error);
                    break;
                }
                break;
            case 2:
                if (telnetoTextEntry != null && (textInputLayout = telnetoTextEntry.getTextInputLayout()) != null) {
                    textInputLayout.setError(error);
                    break;
                }
                break;
            default:
                if (telnetoTextEntry != null && (textInputLayout = telnetoTextEntry.getTextInputLayout()) != null) {
                    textInputLayout.setError(error);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
