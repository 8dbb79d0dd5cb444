/*
 * Collects an email address and a news opt-in choice, stores the address on the current session
 * user and submits it. onCreate fills the helper fields from the app component and registers on
 * the event bus, onCreateView binds the views, and onResume attaches the validation and click
 * listeners. Submitting starts UpdateUserFetchTask with an EmailUpdateCallback, which posts an
 * UpdateUserEvent back through the bus on both outcomes. onUpdateUserEvent then either closes the
 * screen after a short delay or shows a retry snackbar.
 */
package com.telneto.bread.account.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.fragment.app.FragmentManager
import callbacks.CloseScreenRunnable
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.EmailPreferences
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.fetchtasks.UpdateUserFetchTask
import app.di2.AppComponent
import events.UpdateUserEvent
import g7.b_2
import helpers.BusProvider
import helpers.ConfirmationDialog
import helpers.EmailValidator
import helpers.FieldHelper
import helpers.FormatHelper
import helpers.SimpleTextWatcher
import helpers.SnackbarHelper
import helpers.StringHelper
import helpers.ViewHelper
import app.di3.ComponentHolder
import javax.inject.Inject
import listeners.SafeClickListener
import snackbar.SnackbarColor
import utils.DelayedRunner
import validation.PasswordValidator

class MissingEmailFragment : BaseAccountFragment() {

    /**
     * Declared for injection, but onCreate also assigns it directly, so isFormValid can rely on it
     * once onCreate has run.
     */
    @Inject
    @JvmField
    var emailValidator: EmailValidator? = null

    /**
     * Captured in onCreate; the Canada dialog and the slide-in animation both use it.
     */
    @JvmField
    var context: Context? = null
    @JvmField
    var fragmentManager: FragmentManager? = null
    @JvmField
    var emailLayout: TextInputLayout? = null
    @JvmField
    var emailInput: PBEditText? = null
    @JvmField
    var newsCheckBox: CheckBox? = null
    @JvmField
    var canadaTextView: TelnetoTextView? = null
    @JvmField
    var submitButton: TelnetoButton? = null

    /**
     * Every helper the listeners use is assigned here, before any view exists, so the non-null
     * assertions in onResume and the event handler hold once this has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
        fragmentManager = parentFragmentManager
        // Paired with the unregister in onDestroy, so UpdateUserEvent reaches this fragment for
        // its whole lifetime, not only while it is resumed.
        BusProvider.getInstance().register(this)

        val component = ComponentHolder.component as AppComponent
        appSettings = component.appSettingsProvider.get()
        viewHelper = ViewHelper()
        errorMessageResolver = component.errorMessageResolver()
        formatHelper = FormatHelper()
        deviceInfo = component.deviceInfo()
        delayedRunner = DelayedRunner()
        sessionManager = component.sessionManagerProvider.get()
        passwordValidator = PasswordValidator()
        fieldHelper = FieldHelper()
        snackbarHelper = SnackbarHelper()
        stringHelper = StringHelper()
        emailValidator = EmailValidator()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Only binds views into fields; all listeners are attached later, in onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, group, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_missing_email, group, false)

        val appBar = view.findViewById<OmniAppBar>(R.id.appbar_missing_email)
        appBar.closeDarkButton.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                activity!!.onBackPressed()
            }
        })

        emailInput = view.findViewById<PBEditText>(R.id.edittext_input).apply {
            fieldName = getString(R.string.email_address)
        }
        emailLayout = view.findViewById(R.id.textinputlayout_email)
        newsCheckBox = view.findViewById(R.id.checkbox_news)
        canadaTextView = view.findViewById<TelnetoTextView>(R.id.missing_email_canada_textview).apply {
            applyLinkStyle()
        }
        submitButton = view.findViewById(R.id.button_submit)

        return view
    }

    override fun onResume() {
        super.onResume()

        // Re-checks the form after every edit: a valid address enables submit and clears any field
        // error, while an invalid one only disables submit and leaves error display to the focus
        // listener.
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                if (isFormValid()) {
                    submitButton!!.setButtonEnabled(true)
                    emailLayout!!.error = null
                } else {
                    submitButton!!.setButtonEnabled(false)
                }
            }
        }
        emailInput!!.addTextChangedListener(watcher)
        // On focus loss there are three cases: a valid address clears the error; non-blank invalid
        // text such as "ab@" shows the confirmation error on the field and in a snackbar; blank
        // text shows the required error. Regaining focus dismisses any snackbar.
        emailInput!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                emailInput!!.onFocusLost()
                if (isFormValid()) {
                    emailLayout!!.error = null
                } else if (!stringHelper!!.isBlank(emailInput!!.text.toString())) {
                    showFieldError(
                        emailLayout,
                        R.string.email_form_confirmation_error_message
                    )
                    snackbarHelper!!.showMessage(
                        view,
                        resources,
                        getString(R.string.email_form_confirmation_error_message),
                        SnackbarColor.DARK
                    )
                } else {
                    showFieldError(
                        emailLayout,
                        R.string.email_required_error_message
                    )
                }
            } else {
                snackbarHelper!!.dismiss()
            }
        }
        // Opens a yes/no dialog: yes ticks the news checkbox, no clears it, and both close the
        // dialog.
        canadaTextView!!.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                val modal = ConfirmationDialog(context)
                modal.show(
                    getString(R.string.canadian_user_modal_title),
                    getString(R.string.canadian_user_modal_subtext),
                    getString(R.string.canadian_user_modal_yes),
                    getString(R.string.canadian_user_modal_no)
                )
                modal.setPositiveClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View) {
                        newsCheckBox!!.isChecked = true
                        modal.dismiss()
                    }
                })
                modal.setNegativeClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View) {
                        newsCheckBox!!.isChecked = false
                        modal.dismiss()
                    }
                })
            }
        })
        // The address is written onto the session's current user object before the request, and
        // the checkbox state is read at click time. EmailUpdateCallback sends those preferences
        // only after the user update succeeds. A new task is built on every click, so the
        // isRunning check applies only to that fresh instance.
        submitButton!!.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                val email = emailInput!!.text
                if (email != null) {
                    val user = sessionManager!!.currentUser()
                    user.setEmailAddress(email.toString())
                    val prefs: EmailPreferences =
                        EmailPreferences(newsCheckBox!!.isChecked)
                    val task = UpdateUserFetchTask(sessionManager!!.customerId(), user)
                    task.setCallback(EmailUpdateCallback(this@MissingEmailFragment, prefs))
                    if (!task.isRunning()) {
                        task.call()
                    }
                }
            }
        })
    }

    /**
     * The blank check runs first, so the validator sees only non-blank text; for example, "   "
     * returns false without calling it.
     */
    fun isFormValid(): Boolean {
        return !stringHelper!!.isBlank(emailInput!!.text.toString()) && emailValidator!!.isValid(
            emailInput!!.text.toString()
        )
    }

    /**
     * Receives the event posted by EmailUpdateCallback. Success runs CloseScreenRunnable through
     * delayedRunner with a delay of 375; failure shows the generic retry error and leaves the form
     * open for another try.
     */
    @b_2
    fun onUpdateUserEvent(event: UpdateUserEvent) {
        if (event.success) {
            val runnable: Runnable = CloseScreenRunnable(this)
            delayedRunner.runDelayed(runnable, 375L)
        } else {
            snackbarHelper!!.showError(view, resources, R.string.generic_error_with_retry, SnackbarColor.DARK)
        }
    }

    /**
     * Plays the slide-in animation every time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        view.startAnimation(slideIn)
    }

    companion object {
        const val defaultValue = 0
    }
}
