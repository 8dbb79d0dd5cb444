/*
 * Shows or hides one shared progress overlay in an activity's content view. Every call goes
 * through setSpinner, which finds the overlay by id, inflates it the first time it is missing,
 * raises it and then sets VISIBLE or GONE.
 */
package com.telneto.bread.network.utils

import android.view.View
import android.view.ViewGroup
import com.telneto.bread.R
import app.webview.compat.ActivityCallback
import javax.inject.Inject

class OmniProgressSpinner @Inject constructor() {

    private fun setSpinner(activity: ActivityCallback?, visibility: Int) {
        if (activity != null) {
            var progressBar = activity.findViewById<View>(R.id.omni_progress_layout)
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            // Inflating only when the id is not found keeps later calls from adding a second copy.
            // If the content root is also missing, nothing is inflated and the call does nothing.
            if (progressBar == null && root != null) {
                activity.layoutInflater.inflate(R.layout.omni_spinner, root)
                progressBar = root.findViewById<View>(R.id.omni_progress_layout)
            }

            // Brought to the front on every call so that views added after the first inflation do
            // not cover it.
            progressBar?.bringToFront()
            if (progressBar != null) {
                progressBar.visibility = visibility
            }
        }
    }

    fun show(activity: ActivityCallback?) {
        setSpinner(activity, View.VISIBLE)
    }

    fun hide(activity: ActivityCallback?) {
        setSpinner(activity, View.GONE)
    }

    fun setVisibility(activity: ActivityCallback?, isVisible: Boolean) {
        if (isVisible) {
            show(activity)
        } else {
            hide(activity)
        }
    }

}
