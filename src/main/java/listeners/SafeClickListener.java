package listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per 700 ms, so a double tap does not run an
 * action twice; subclasses override onSafeClick (or onSingleClick).
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long INTERVAL_MILLIS = 700L;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // A rejected click leaves lastClickTime alone, so the interval counts from the last
        // accepted click.
        if (lastClickTime == 0L || now - lastClickTime >= INTERVAL_MILLIS) {
            lastClickTime = now;
            onSafeClick(v);
            onSingleClick(v);
        }
    }

    public void onSafeClick(View v) {
    }

    public void onSingleClick(View v) {
    }
}
