/*
 * Shows a full-screen, transparent-background dialog with a title and description. Two seconds
 * later it slides its layout up and out, then calls the optional listener's onClose and dismisses
 * itself. showMessage fills the texts, stores the listener, shows the dialog and reschedules the
 * single dismissRunnable, so only the latest call's timer is pending. Each show logs a screen view
 * through the analytics fetched from the app component at construction.
 */
package com.telneto.bread.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import app.click.EmptyAnimationListener as AnimationListenerAdapter
import analytics2.AnalyticsTracker as Analytics
import app.di2.DaggerAppComponent as AppComponent2
import h.b.b.p_2
import javax.inject.Inject
import kotlin.jvm.JvmOverloads

class SuccessModal(context: Context) : p_2(context) {

    /**
     * Delay between showing the message and starting the dismiss animation.
     */
    val displayDurationMillis = 2000L

    val longDurationMillis = 5000L

    interface Listener {
        fun onClose()
    }

    var listener: Listener? = null

    private var dismissHandler: Handler? = null

    /**
     * Captures this modal, so a pending run always animates the current instance.
     */
    private val dismissRunnable = Runnable { startDismissAnimation(this) }

    @Inject
    lateinit var analytics: Analytics

    init {
        (TelnetoApp.getAppComponent() as AppComponent2).analyticsProvider.get().let {
            // Assigned at construction, so trackScreen in show() never reads an uninitialized
            // analytics.
            analytics = it
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_success_modal)
    }

    @JvmOverloads
    fun showMessage(titleText: String?, descriptionText: String?, listener: Listener? = null) {
        // If either text is null, nothing is shown and the listener is not replaced.
        if (titleText == null || descriptionText == null) return
        findViewById<TelnetoTextView>(R.id.title).apply {
            text = titleText
            contentDescription = titleText
        }
        findViewById<TelnetoTextView>(R.id.description).apply {
            text = descriptionText
            contentDescription = descriptionText
        }
        this.listener = listener
        show()
        // Cancels any dismiss still pending from an earlier call before scheduling a new one.
        dismissHandler?.removeCallbacks(dismissRunnable)
        // The no-argument Handler posts to the calling thread's looper.
        dismissHandler = Handler().apply {
            postDelayed(dismissRunnable, displayDurationMillis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window fills the screen and the transparent background lets the layout's own drawing
        // show through.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        super.show()
        analytics.trackScreen(SuccessModal::class.java.simpleName)
    }

    companion object {
        fun startDismissAnimation(modal: SuccessModal) {
            val animation = AnimationUtils.loadAnimation(modal.context, R.anim.slide_out_up_long)
            animation.setAnimationListener(object: AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    // onClose runs when the slide-out animation ends, just before the dialog is
                    // dismissed.
                    modal.listener?.onClose()
                    modal.dismiss()
                }
            })
            modal.findViewById<ConstraintLayout>(R.id.parentLayout).startAnimation(animation)
        }
    }


}
