// Stand-in for com.google.android.material.snackbar.Snackbar: a short message (and an optional action button)
// shown at the bottom of the screen's content for a while.
package com.google.android.material.snackbar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** A brief message with an optional action. */
class Snackbar private constructor(private val parent: ViewGroup, text: CharSequence, var duration: Int) {
    val view: LinearLayout = LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        setBackgroundColor(0xFF323232.toInt())
        (16 * resources.displayMetrics.density).toInt().let { setPadding(it, it / 2, it, it / 2) }
    }
    // Light text on the bar's dark surface, as a snackbar reads.
    private val textView = TextView(parent.context).apply { this.text = text; setTextColor(0xFFFFFFFF.toInt()) }
    private var shown = false
    private var actionColor: Int? = null

    init { view.addView(textView) }

    fun setText(text: CharSequence) = apply { textView.text = text }

    fun setAction(text: CharSequence?, listener: View.OnClickListener?) = apply {
        view.addView(Button(parent.context).apply {
            this.text = text
            actionColor?.let { setTextColor(it) }
            setOnClickListener { listener?.onClick(it); dismiss() }
        })
    }

    fun setAction(resId: Int, listener: View.OnClickListener?) = setAction(parent.context.getText(resId), listener)
    fun setActionTextColor(color: Int) = apply { actionColor = color }

    fun show() {
        if (shown) return
        shown = true
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        parent.addView(view, lp)
        val ms = when (duration) { LENGTH_INDEFINITE -> return; LENGTH_LONG -> 2750L; LENGTH_SHORT -> 1500L; else -> duration.toLong() }
        view.postDelayed({ dismiss() }, ms)
    }

    fun dismiss() {
        if (!shown) return
        shown = false
        parent.removeView(view)
    }

    val isShown: Boolean get() = shown

    companion object {
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0

        @JvmStatic fun make(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar(findParent(view), text, duration)
        @JvmStatic fun make(view: View, resId: Int, duration: Int): Snackbar = make(view, view.context.getText(resId), duration)

        private fun findParent(view: View): ViewGroup {
            var v: View? = view
            var fallback: ViewGroup? = null
            while (v != null) {
                if (v is FrameLayout) {
                    if (v.id == android.R.id.content) return v
                    fallback = v
                }
                v = v.parent as? View
            }
            return fallback ?: (view as? ViewGroup) ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
    }
}
