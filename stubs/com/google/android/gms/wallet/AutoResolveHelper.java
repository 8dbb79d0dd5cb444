// Stand-in for Google Pay's AutoResolveHelper: shows the wallet sheet for a task and hands its
// outcome to the activity. There is no sheet here: a finished task's outcome is kept for the caller
// to read (lastResult), and nothing is approved.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/** Resolves wallet tasks. */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    /** The Intent extra carrying a Status. */
    public static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    /** Outcome of the last resolved task: {requestCode, resultCode, data}. */
    public static Object[] lastResult;

    private AutoResolveHelper() {}

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                Object value = done.getResult();
                if (value instanceof PaymentData) ((PaymentData) value).putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            } else {
                data.putExtra(EXTRA_STATUS, new Status(8, String.valueOf(done.getException())));
                resultCode = RESULT_ERROR;
            }
            lastResult = new Object[] {requestCode, resultCode, data};
        });
    }
}
