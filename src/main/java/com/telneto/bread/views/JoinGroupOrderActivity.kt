/*
 * Shows a screen where an invited user enters a name and joins a group order. onCreate inflates
 * the layout, looks up its views and hands their text, focus, editor-action and click events to
 * InviteeConfirmationViewModel and other listeners. The view model answers through LiveData that
 * the activity observes to set message visibility, button colors, the name error, the prefilled
 * name, snackbars and navigation. refreshState passes session login state and the saved name to
 * the view model, and they reach the views through those same observers.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseActivity
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.PBAutoFillEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoLinkTextView
import javax.inject.Inject
import grouporder.InviteeConfirmationViewModel
import listeners.EditorActionListener
import helpers.KeyboardHelper
import helpers.SnackbarHelper
import app.di2.AppComponent

class JoinGroupOrderActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var snackbarHelper: SnackbarHelper
    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    val viewModel: InviteeConfirmationViewModel by viewModels()
    var messageLink: TelnetoLinkTextView? = null
    var nameInput: PBAutoFillEditText? = null
    var joinButton: TelnetoButton? = null

    init {
        (TelnetoApp.appComponent as AppComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (TelnetoApp.appComponent as AppComponent).inject(this)
        setContentView(R.layout.group_order_landing)

        // The views are held as nullable fields, so each later use goes through a safe call and is
        // skipped when the layout lacks that id.
        messageLink = findViewById(R.id.message) as TelnetoLinkTextView?
        nameInput = findViewById(R.id.name) as PBAutoFillEditText?
        joinButton = findViewById(R.id.join) as TelnetoButton?

        findViewById<MarkDownTextView>(R.id.header)?.setMarkdownText(viewModel.headerText)

        // The message is visible only to users who are not logged in (see refreshState); tapping
        // it passes this activity to the navigator.
        messageLink?.setOnTapListener {
            getNavigator().navigate(this, this, true)
        }

        nameInput?.addTextChangedListener(viewModel.nameTextWatcher)
        nameInput?.setOnEditorActionListener(EditorActionListener(this))
        nameInput?.setOnFocusChangeListener(viewModel.nameFocusChangeListener)

        findViewById<ImageButton>(R.id.close)?.setOnClickListener(viewModel.closeClickListener)
        joinButton?.setOnClickListener(viewModel.joinClickListener)

        viewModel.messageVisibility.observe(this) {
            messageLink?.visibility = it
        }

        // Every emission makes the button clickable and enabled, then setButtonColors applies the
        // emitted state.
        viewModel.joinButtonState.observe(this) {
            joinButton?.apply {
                isClickable = true
                isEnabled = true
                setButtonColors(it)
            }
        }

        viewModel.nameError.observe(this) { isInputInvalid ->
            findViewById<TextInputLayout>(R.id.nameLayout)?.apply {
                // True shows the required-name message; false turns error display off, which hides
                // any earlier message.
                if (isInputInvalid) {
                    error = getString(R.string.first_name_required_error_message)
                } else {
                    isErrorEnabled = false
                }
            }
        }

        viewModel.nickName.observe(this) { nickName ->
            nameInput?.setText(nickName)
        }

        // The pair's second is a string resource id and its first goes unchanged to showSnackbar;
        // null events are ignored, and the keyboard is hidden before the snackbar appears.
        viewModel.snackbarEvent.observe(this) { snackBarInfo ->
            if (snackBarInfo != null) {
                keyboardHelper.hideKeyboard(currentFocus)
                snackbarHelper.showSnackbar(findViewById<View>(R.id.content), resources, getString(snackBarInfo.second), snackBarInfo.first)
            }
        }

        // The destination is an activity class started with a plain Intent; null navigation data
        // does nothing.
        viewModel.navigationEvent.observe(this) { navData ->
            navData?.let { startActivity(Intent(this, it.destination)) }
        }
    }

    override fun refreshState() {
        viewModel.apply {
            // Logged-in sessions pass GONE, others VISIBLE; the messageVisibility observer applies
            // the result to messageLink.
            messageVisibility.j(if (getSession().isLoggedIn()) View.GONE else View.VISIBLE)
            nickName.j(getSavedName())
        }
    }
}
