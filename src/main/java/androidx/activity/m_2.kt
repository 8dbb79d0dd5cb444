package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import app.dispatch.DispatchRunnable

/**
 * Executor that runs the given [Runnable] on the next draw of the activity's
 * decor view, and stops listening for draws once the activity has reported
 * being fully drawn or the deadline has passed with nothing pending.
 */
class m_2(@JvmField val activity: ComponentActivity) : l_2,
    ViewTreeObserver.OnDrawListener, Runnable {
    @JvmField var pendingAction: Runnable? = null
    @JvmField var listening = false

    // Stop waiting for draws after this time if nothing is pending
    @JvmField val deadline = SystemClock.uptimeMillis() + 10000 // 10 secs

    /**
     * The flag keeps this listener from being added twice to the same observer.
     */
    fun attachToView(view: View) {
        if (!listening) {
            listening = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        // Store the action to execute on the next draw.
        pendingAction = runnable
        val decorView = activity.window.decorView
        if (listening) {
            // Invalidate the view, so that /after/ the invalidate finishes,
            // we run onDraw
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // invalidate may only be called on the main thread. Other threads must use
                // postInvalidate.
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            // Not listening for draws: post to the next animation frame instead.
            decorView.postOnAnimation(DispatchRunnable(this, 2))
        }
    }

    override fun onDraw() {
        val pendingAction = pendingAction
        if (pendingAction != null) {
            pendingAction.run()
            // The action is cleared after it runs, so each stored action runs at most once.
            this.pendingAction = null
            val reporter = activity.fullyDrawnReporter
            val reportingFullyDrawn: Boolean
            synchronized(reporter.a) {
                reportingFullyDrawn = reporter.b
            }
            if (reportingFullyDrawn) {
                listening = false
                // Removal is posted rather than done here, because a draw listener can't be
                // removed while draws are being dispatched.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            // Nothing pending and the deadline has passed: stop listening.
            listening = false
            activity.window.decorView.post(this)
        }
    }

    /**
     * Posted from onDraw once listening has been switched off. It only detaches this listener.
     */
    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
