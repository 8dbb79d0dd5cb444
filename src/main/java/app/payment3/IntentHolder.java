/*
 * Holds one Intent process-wide in a static field, null until assigned.
 */
package app.payment3;

import android.content.Intent;

public final class IntentHolder {
    public static final IntentHolder INSTANCE = new IntentHolder();
    public static Intent pendingIntent;

    private IntentHolder() {
    }
}
