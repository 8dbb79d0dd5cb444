package app.dispatch

import android.webkit.WebView
import app.lifecycle.ForegroundTracker
import java.util.concurrent.atomic.AtomicReference

/**
 * A job posted to the UI thread, picked by [kind]; kind 6 makes the in-app message's web view in the current
 * activity and hands it on through [result] (DispatchRunnable kind 1 waits for it). Other kinds do nothing.
 */
class ProductCardItem(private val kind: Int, target: Any?, private val result: AtomicReference<WebView>) : Runnable {
    override fun run() {
        if (kind == 6) ForegroundTracker.currentActivity?.let { result.set(WebView(it)) }
    }
}
