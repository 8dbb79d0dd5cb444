/*
 * A modal built on t with a title, a message, a keep-subscription button, a cancel link and a
 * reward view. Callers attach the cancel and keep listeners first. They then call
 * showCancellationModal, which fills in the four texts and the reward and shows the modal.
 */
package com.telneto.bread.views

import android.content.Context
import android.view.View
import android.view.Window
import com.app.core.AppIds
import listeners.SafeClickListener
import com.telneto.bread.R
import com.telneto.bread.common.models.CancellationReward
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import f.b.k.t

class DontMissOutModal(context: Context) : t(context) {

    init {
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_subscription_dont_miss_out_modal)
    }

    fun setCancelClickListener(cancelClickListener: View.OnClickListener) {
        findViewById<TelnetoTextView>(AppIds.cancelButton).setOnClickListener(cancelClickListener)
    }

    fun setKeepSubscriptionClickListener(keepClickListener: SafeClickListener) {
        findViewById<TelnetoButton>(AppIds.keepSubscriptionButton).setOnClickListener(keepClickListener)
    }


    /**
     * The cancel text is styled as a link after its text is set. Every field is filled before
     * show, so the modal opens with the given values rather than the layout defaults.
     */
    fun showCancellationModal(title: String,
                              body: String,
                              keepButtonText: String,
                              cancelButtonText: String,
                              selectedReward: CancellationReward) {
        findViewById<TelnetoTextView>(AppIds.title).text = title
        findViewById<TelnetoTextView>(AppIds.message).text = body
        findViewById<TelnetoButton>(AppIds.keepSubscriptionButton).text = keepButtonText
        findViewById<TelnetoTextView>(AppIds.cancelButton).text = cancelButtonText
        findViewById<TelnetoTextView>(AppIds.cancelButton).styleAsLink()

        findViewById<CancellationRewardView>(AppIds.selectedReward).apply {
            setup(selectedReward.description, selectedReward.imageKey, true)
        }

        show()
    }


}
