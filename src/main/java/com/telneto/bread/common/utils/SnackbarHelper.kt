package com.telneto.bread.common.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.telneto.bread.R
import app.compat.ResourceColors
import javax.inject.Inject
import d.a.a.r.i.ClickListener
import logging.AppLogger
import app.location.SnackbarStyle

class SnackbarHelper @Inject constructor() {

    /**
     * Holds only the most recent snackbar. A new show replaces the reference without dismissing
     * the previous one, so dismiss affects only the latest.
     */
    private var snackbar: Snackbar? = null

    /** Whether the latest snackbar is still on screen. */
    val isShowing: Boolean
        get() = snackbar?.isShown == true

    fun dismiss() {
        if (snackbar != null && snackbar!!.isShown) {
            snackbar?.dismiss()
        }
    }

    fun showResource(currentView: View?, res: android.content.res.Resources?, stringId: Int, color: SnackbarStyle) {
        showResourceFor(this, currentView, res, stringId, color)
    }

    /**
     * Show a "snackbar" at the bottom of the page for [currentView] with text
     * specified by [s] and style of [color]
     */
    fun showText(currentView: View?, res: android.content.res.Resources?, s: String?, color: SnackbarStyle) {
        showSnackbar(currentView, res, s, color, null, null)
    }

    /**
     * Show a "snackbar" at the bottom of the page for [currentView] to the user with a [myText] message in
     * [color], with an action [listener] labelled by [listenText] if given
     */
    fun showSnackbar(currentView: View?, res: android.content.res.Resources?, myText: String?, color: SnackbarStyle, listenText: Int?, listener: ClickListener?) {
        // A null view shows nothing and gives no error.
        if (currentView != null) {
            try {
                // A null message shows as empty text. The duration falls back to 5000 when no
                // Resources are given.
                snackbar = Snackbar.make(currentView,
                    myText ?: "",
                    res?.getInteger(R.integer.snackbar_default_duration) ?: 5000 )
                snackbar?.view?.let { view ->
                    val context = view.context
                    if (context != null) {
                        view.setBackgroundColor(ResourceColors.getColor(context, color.getColor()))
                        snackbar?.setActionTextColor(ResourceColors.getColor(context, R.color.white))
                    }
                }
                // The label is read only when both listenText and Resources are present. Without a
                // listener no action is added, even if a label exists.
                val sbText = if (listenText != null) res?.getText(listenText) else null
                if (listener != null) {
                    snackbar?.setAction(sbText, listener)
                }
                snackbar?.show()
            } catch (e: Exception) {
                AppLogger.logger.d(e)
            }
        }
    }

    init {
        AppLogger.logger.tag(SnackbarHelper::class.java.simpleName)
    }

    companion object {
        /**
         * Show a "snackbar" at the bottom of the page for [currentView] to the user with the [message] string resource
         * in [color]
         */
        fun showResourceFor(helper: SnackbarHelper, currentView: View?, res: android.content.res.Resources?, message: Int, color: SnackbarStyle) {
            helper.showSnackbar(currentView, res, res?.getText(message)?.toString(), color, null, null)
        }

        /**
         * Show a "snackbar" at the bottom of the page for [currentView] with text
         * specified by [s] and style of [style]
         */
        fun showTextFor(helper: SnackbarHelper, currentView: View?, res: android.content.res.Resources?, s: String?, style: SnackbarStyle?) {
            // A null style throws NullPointerException here, before anything is shown.
            helper.showSnackbar(currentView, res, s, style!!, null, null)
        }

    }
}
