/*
 * Inflates the e-mail confirmation layout into this ConstraintLayout and connects three clickable
 * children to behaviour. The confirmed button hides the whole view. The skip and resend links call
 * two lambda fields that do nothing until setListener binds them to a host. Each handler reads its
 * field when the click happens, so setListener can be called after inflation.
 */
package com.telneto.bread.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.SingleClickListener
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView

class ConfirmEmailView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    var handleBackPressed: () -> Unit = {}

    var resendConfirmationEmail: () -> Unit = {}

    /** A host that resends the confirmation e-mail and closes its screen. */
    interface Listener {
        fun resendVerificationEmail()

        fun closeFragment()
    }

    /** The resend link calls [Listener.resendVerificationEmail], the skip link [Listener.closeFragment]. */
    fun setListener(listener: Listener) {
        resendConfirmationEmail = listener::resendVerificationEmail
        handleBackPressed = listener::closeFragment
    }

    init {
        // The layout is attached to this view, so the lookups below find its children; if an id is
        // absent, the safe call leaves that child without a handler.
        inflate(context, R.layout.view_confirm_email, this)

        findViewById<TelnetoButton>(R.id.emailConfirmedButton)?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // This sets the visibility of the enclosing ConfirmEmailView, not of the button,
                // so the whole view disappears and no host callback runs.
                visibility = View.GONE
            }
        })

        findViewById<TelnetoTextView>(R.id.skipLoginLink)?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                handleBackPressed()
            }
        })
        findViewById<TelnetoTextView>(R.id.resendEmailLink)?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                resendConfirmationEmail()
            }
        })
    }
}
