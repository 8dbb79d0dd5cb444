// Stand-in for the instrument SDK's event log (QuantumLog), absent from the first commit: info events go to the
// device log; nothing is sent.
package com.lanvotro.instrument.internal;

import android.util.Log;

/** The SDK's event log. */
public final class QuantumLog {
    private QuantumLog() {}

    /** Logs an info event. */
    public static void reportInfoEvent(String message) {
        Log.i("QuantumLog", message);
    }
}
