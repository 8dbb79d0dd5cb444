// Stand-in for Braze's DefaultInAppMessageViewWrapper: the shown message's view; m applies the window insets to the
// message view (as its padding) when the window's insets change.
package com.braze.ui.inappmessage

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Wraps the view of a shown in-app message. */
open class DefaultInAppMessageViewWrapper(@JvmField val messageView: View? = null) : IInAppMessageViewWrapper {
    @JvmField var isOpen = false

    override fun open(activity: Activity) {
        isOpen = true
    }

    override fun close() {
        isOpen = false
    }

    companion object {
        /** Pads [messageView] by the system bars' insets; the insets pass on unchanged. */
        @JvmStatic
        fun m(wrapper: DefaultInAppMessageViewWrapper, messageView: View, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsets.Type.systemBars())
            messageView.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }
    }
}
