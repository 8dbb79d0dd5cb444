package app.click

import android.os.SystemClock
import android.view.View
import com.telneto.bread.common.utils.ClickDebouncer

/**
 * [SingleClickListener] is a [View.OnClickListener] that handles click events using [ClickDebouncer].
 */
abstract class SingleClickListener : View.OnClickListener {
    val throttle = ClickDebouncer(0)

    /**
     * Final, so subclasses handle clicks only through onSingleClick and cannot bypass the interval
     * check.
     */
    final override fun onClick(view: View) {
        // Ignore clicks that arrive before the debounce interval has passed
        val now = SystemClock.uptimeMillis()
        // A rejected click does not update lastClickTime, so the interval counts from the last
        // accepted click.
        if (now - throttle.lastClickTime >= throttle.intervalMillis) {
            throttle.lastClickTime = now
            onSingleClick(view)
        }
    }

    abstract fun onSingleClick(v: View)
}
