/*
 * Confirmation card with a single confirm callback and a Data shape listing its texts and two
 * image keys. Each constructor inflates card_confirmation into this layout and passes the inflated
 * root to ListFormatter.setupView. No code in this class fills the views from Data or invokes the
 * listener.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import common.ui.view.helper.ListFormatter

class ConfirmationCard : ConstraintLayout {

    var listener: ConfirmationListener? = null

    /**
     * All seven fields are nullable. adaText sits beside buttonText, and leftImageKey and
     * rightImageKey name the two images.
     */
    data class Data(
        val title: String?,
        val description: String?,
        val smallText: String?,
        val buttonText: String?,
        val adaText: String?,
        val leftImageKey: String?,
        val rightImageKey: String?
    )

    /**
     * Has one callback, and the listener field that holds it starts out null.
     */
    interface ConfirmationListener {
        fun onConfirmAction()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ListFormatter.setupView(inflate(context, R.layout.card_confirmation, this))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ListFormatter.setupView(inflate(context, R.layout.card_confirmation, this))
    }

    constructor(context: Context) : super(context) {
        ListFormatter.setupView(inflate(context, R.layout.card_confirmation, this))
    }
}
