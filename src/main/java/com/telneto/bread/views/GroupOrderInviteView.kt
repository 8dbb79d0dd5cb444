/*
 * Shows a group order invite link. Tapping the link copies it to the clipboard. Tapping the share
 * button logs an analytics action and then calls back the caller. Injection and inflation happen
 * in init. setInviteLink must be called to fill the link, set the visibility and attach both click
 * handlers.
 */
package com.telneto.bread.views

import analytics2.AnalyticsTracker as AnalyticsTracking
import analytics.GroupOrderModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import app.di2.AppComponent
import javax.inject.Inject
import d.a.a.r.i.ClickListener as BaseClickListener

class GroupOrderInviteView : ConstraintLayout {

    interface Listener {
        fun onShareClicked()
    }

    /**
     * Filled by the app component in init and read only when the share button is clicked.
     */
    @Inject
    lateinit var groupOrderAnalytics: GroupOrderModel

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    init {
        (TelnetoApp.getAppComponent() as AppComponent).inject(this)
        View.inflate(context, R.layout.view_group_order_invite, this)
    }

    /**
     * Calling this again replaces both click handlers and the visibility. The link passed in is
     * the one copied later.
     */
    fun setInviteLink(inviteLink: String?, listener: Listener) {
        findViewById<PBEditText>(R.id.shareLink)?.apply {
            setText(inviteLink)
            setOnClickListener(object : BaseClickListener() {
                override fun onViewClicked(v: View) {
                    val clipBoard = this@GroupOrderInviteView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The label describes the clip. The copied text is inviteLink, which can be
                    // null.
                    val clipData = ClipData.newPlainText("Group Order Link", inviteLink)
                    clipBoard.setPrimaryClip(clipData)

                    Toast.makeText(this@GroupOrderInviteView.context,
                            R.string.group_order_link_copied_message,
                            Toast.LENGTH_SHORT).show()
                }
            })
        }
        // A null link hides the whole invite view. The handlers above are still attached.
        visibility = if (inviteLink != null) View.VISIBLE else View.GONE

        findViewById<TelnetoButton>(R.id.shareButton)?.apply {
            setOnClickListener(object : BaseClickListener() {
                override fun onViewClicked(v: View) {
                    // The analytics action is sent before the listener runs, so it is logged even
                    // if the share step fails.
                    AnalyticsTracking.trackAction(groupOrderAnalytics.tracker, "Group Order - Share Link Click")
                    listener.onShareClicked()
                }
            })
        }
    }
}
