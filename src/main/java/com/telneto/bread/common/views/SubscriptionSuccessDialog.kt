/*
 * Full-screen, title-less dialog confirming a subscription that dismisses itself two seconds after
 * it is shown. The constructor fills the injected fields by hand and sets the layout.
 * populateContent then loads the title, body and icon from resources into the views and stores the
 * dismiss listener.
 */
package com.telneto.bread.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import analytics2.AnalyticsTracker
import app.injection.AppGlobals
import compat.BaseDialog
import com.telneto.bread.R
import com.telneto.bread.network.utils.MainLoopHandler
import resources.DrawableLoader
import javax.inject.Inject

class SubscriptionSuccessDialog(context: Context) : BaseDialog(context) {

    @Inject
    lateinit var sessionManager: AnalyticsTracker
    @Inject
    lateinit var handler: MainLoopHandler

    @JvmField var listener: DismissListener? = null
    private val delayMillis = 2000L

    /**
     * Kotlin runs init blocks and property initializers in source order. If this block moved below
     * the findViewById fields, they would run before any layout existed and end up null.
     */
    init {
        val appComponent = AppGlobals.appComponent
        sessionManager = appComponent.analyticsTrackerProvider.get() as AnalyticsTracker
        handler = MainLoopHandler()

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_success_modal)
    }

    // Looked up only after the content view has been set
    private val titleView: TelnetoTextView? = findViewById(R.id.title)
    private val descriptionView: TelnetoTextView? = findViewById(R.id.description)
    private val iconView: ImageView? = findViewById(R.id.icon)

    override fun show() {
        super.show()
        // Every call to show posts its own dismiss, 2000 ms later, on the handler.
        handler.postDelayed({
            dismiss()
        }, delayMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the window to the whole screen and clears the default dialog background, so
        // only the layout's own drawing is visible.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }

    fun populateContent(listener: DismissListener?) {
        val title = context.getString(R.string.subscription_welcome_message)
        val body = context.getString(R.string.subscription_welcome_message_body)
        val icon = DrawableLoader.getDrawable(context, R.drawable.ico_sip_club)

        // Returning here skips every view update and also leaves the stored listener unchanged.
        if (title == null || body == null) return

        titleView?.text = title
        // The content descriptions copy the visible text so accessibility services read the same
        // words.
        titleView?.contentDescription = title

        descriptionView?.text = body
        descriptionView?.contentDescription = body

        // With no icon, the ImageView keeps whatever image the layout gave it.
        if (icon != null) iconView?.setImageDrawable(icon)

        this.listener = listener
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
