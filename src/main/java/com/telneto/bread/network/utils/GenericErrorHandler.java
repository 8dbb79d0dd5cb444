/*
 * Shows errors in a ConfirmationDialog with an OK button. showTelnetoError uses the exception's
 * display string, falls back to its string resource ID when that string is null or blank, and uses
 * the generic retry message when no exception is given.
 */
package com.telneto.bread.network.utils;

import android.content.Context;

import com.telneto.bread.R;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.utils.ConfirmationDialog;

import javax.inject.Inject;

public class GenericErrorHandler {

    @Inject
    public GenericErrorHandler() {}

    private void showDialog(Context context, int messageId, String message) {
        ConfirmationDialog dialog = new ConfirmationDialog(context);
        // Whitespace-only text counts as blank. A message of "  " shows the resource text, so that
        // exception needs a valid display string ID.
        if (message == null || message.trim().isEmpty()) {
            dialog.showMessage(true, null, context.getString(messageId), context.getString(R.string.okay), null);
        }
        else {
            dialog.showMessage(true, null, message, context.getString(R.string.okay), null);
        }
    }

    public void showGenericError(Context context) {
        int messageId = R.string.generic_error_with_retry;
        showDialog(context, messageId, null);
    }

    public void showTelnetoError(Context context, TelnetoException error) {
        if (error != null) {
            showDialog(context, error.getDisplayStringId(), error.getDisplayString());
        }
        else {
            // A null error shows the generic retry message.
            showGenericError(context);
        }
    }
}
