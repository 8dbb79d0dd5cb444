/*
 * Builds a bottom-sheet sign-in dialog that is set up through its public fields, which must be
 * assigned before the view is created because onCreateView reads them only once. When sign-up is
 * enabled, part of the sign-up text becomes a tappable, coloured link, and the optional header and
 * subhead are filled in. Each action reports to the listener and dismisses the sheet.
 */
package com.telneto.bread.account.views

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telneto.bread.R

import app.base.core.account.signin.SignInListener
import d.a.a.r.i.ClickListener
import app.base.core.ui.spans.ClickableLinkSpan

import kotlinx.android.synthetic.main.view_bottom_sheet_signin.view.*

class SignInBottomSheetDialogFragment : TelnetoBottomSheetDialogFragment() {
    // If this is null, the callbacks are skipped but each action still dismisses the sheet.
    var listener: SignInListener? = null
    var showSignUpOption: Boolean = false
    var headerText: String? = null
    var subheadText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        super.onCreateView(inflater, container, state)
        val rootView = inflater.inflate(R.layout.view_bottom_sheet_signin, container, false)

        // The header and subhead are applied only inside this branch, so without sign-up the
        // layout's own text stays.
        if (showSignUpOption) {
            val signUpText = getString(R.string.signin_drawer_signup_text)
            val signUpLabel = SpannableString(signUpText)
            val signUpClickableSpan = object : ClickableLinkSpan(false) {
                override fun onClick(textView: View) {
                    dismiss()
                    listener?.onSignUp()
                }
            }
            // The link covers the text that follows the question mark and its space
            val spanStart = signUpText.indexOf('?') + 2
            // For "New here? Sign up", the '?' is at index 8, so the span covers 10 to 17, "Sign
            // up". With no '?', the start is 1.
            val spanEnd = signUpText.length
            signUpLabel.setSpan(signUpClickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour is set only while a context is attached, and the link works either way.
            context?.let {
                val color = it.getColor(R.color.dark_green)
                signUpLabel.setSpan(ForegroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            rootView.signUpTextView?.apply {
                text = signUpLabel
            }

            // Without LinkMovementMethod, taps never reach the clickable span.
            rootView.signUpTextView?.movementMethod = LinkMovementMethod.getInstance()
            rootView.signUpTextView?.visibility = View.VISIBLE

            headerText?.let {
                rootView.headerTextView?.setMarkdownText(it)
                rootView.headerTextView?.contentDescription = it
            }

            subheadText?.let {
                rootView.subheadTextView?.apply {
                    text = it
                    contentDescription = it
                    visibility = View.VISIBLE
                }
            }
        }

        // The buttons call the listener before dismissing, but the sign-up link dismisses first.
        rootView.signInFacebookButton?.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                listener?.onFacebookSignIn()
                dismiss()
            }
        })

        rootView.signInEmailButton?.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                listener?.onEmailSignIn()
                dismiss()
            }
        })

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
