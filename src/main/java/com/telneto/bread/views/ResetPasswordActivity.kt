/*
 * Shows a form for choosing a new password with a token taken from the launching intent, and sends
 * it through SetNewPasswordTask when the reset button is pressed. onCreate wires every view and
 * listener. The button's active state follows the password length. ResetPasswordCallback receives
 * the task result and switches the screen to its completed state by reaching into this activity's
 * public fields, so all of them must be assigned in onCreate before a task can report back.
 * Leaving by the close icon, or becoming signed in, goes to SplashActivity.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.telneto.bread.R
import com.telneto.bread.account.views.TelnetoPasswordEditText
import com.telneto.bread.common.models.NewPasswordRequest
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.network.fetchtasks.SetNewPasswordTask
import d.a.a.BaseActivity2
import app.auth2.AuthManager as TelnetoAccountManager
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.account.features.signin.EditorActionListener
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import d.a.a.r.j.TextChangedWatcher
import app.di2.DaggerAppComponent as AppComponent2
import javax.inject.Inject

class ResetPasswordActivity : BaseActivity2() {

    lateinit var formLayout: RelativeLayout
    lateinit var passwordEditText: TelnetoPasswordEditText
    lateinit var hintTextView: TelnetoTextView
    lateinit var passwordToggleButton: TelnetoButton
    lateinit var resetButton: TelnetoButton
    lateinit var completeLayout: RelativeLayout
    lateinit var contactSupportView: TelnetoTextView
    /**
     * Reset token from the EXTRA_TOKEN intent extra. It stays null when the extra or the extras
     * bundle is absent, and it is passed to the task unchecked.
     */
    var token: String? = null
    /**
     * Shared by the app bar's end text and, after success, by the contact link in the completed
     * layout. It opens WebActivity with a customer care URL extra.
     */
    lateinit var contactSupportListener: ClickListener

    @Inject
    lateinit var keyboardHelper: KeyboardHelper

    @Inject
    lateinit var accountManager: TelnetoAccountManager

    @Inject
    lateinit var snackbarHelper: SnackbarHelper
    
    /**
     * Set to the application context in onCreate, so it outlives this activity. It is used for
     * resources, drawables and the SplashActivity intents.
     */
    lateinit var context: Context
    lateinit var appBar: OmniAppBar
    lateinit var backArrow: ImageButton
    lateinit var endText: TelnetoTextView

    /**
     * Only a change to signed in has an effect, and it goes to SplashActivity. A sign-out leaves
     * the screen as it is.
     */
    override fun onSignInStateChanged() {
        if (accountManager.isSignedIn()) {
            startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        context = applicationContext
        // Fills the base activity's collaborators, including the @Inject fields declared above, by
        // hand from the app component and from new helper instances. Anything that reads them
        // earlier in onCreate would hit uninitialised lateinit fields.
        val appComponent = getAppComponent() as AppComponent2
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = AnalyticsTracker()
        networkErrorHelper = AppComponent2.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        speedOrderModel = appComponent.speedOrderModelProvider.get()
        stringUtils = StringUtils()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        activityHelper = appComponent.activityHelper()
        activityTargetServiceModel = appComponent.targetServiceModelProvider.get()
        activitySubscriptionsModel = appComponent.subscriptionsModelProvider.get()
        keyboardHelper = appComponent.keyboardHelper()
        // Comes from the same provider as telnetoAccountManager above.
        accountManager = appComponent.telnetoAccountManagerProvider.get()
        snackbarHelper = SnackbarHelper()
        token = intent.extras?.getString("EXTRA_TOKEN")
        contactSupportListener = object : ClickListener() {
            override fun handleClick(view: View) {
                val intent = Intent(this@ResetPasswordActivity, WebActivity::class.java)
                intent.putExtra("URL", "https://www.bakery.example/customercare")
                startActivity(intent)
            }
        }

        appBar = findViewById(R.id.appbar_reset_password)
        backArrow = appBar.backArrow
        // The back arrow is restyled as a close icon and leads to SplashActivity instead of going
        // back through the stack.
        backArrow.setImageDrawable(context.getDrawable(R.drawable.close_dark))
        backArrow.visibility = View.VISIBLE
        backArrow.setOnClickListener(object : ClickListener() {
            override fun handleClick(view: View) {
                startActivity(Intent(context, SplashActivity::class.java))
            }
        })

        endText = appBar.endText
        endText.text = getString(R.string.contact_support)
        endText.visibility = View.VISIBLE
        endText.setOnClickListener(contactSupportListener)

        formLayout = findViewById(R.id.layout_reset_password_form)

        passwordEditText = findViewById(R.id.edittext_reset_password)

        hintTextView = findViewById(R.id.textview_edittext_hint)

        passwordToggleButton = findViewById(R.id.textview_showhide)
        passwordEditText.setupHideShowButton(passwordToggleButton,
                getString(R.string.omni_signup_main_password_show_text),
                getString(R.string.omni_signup_main_password_hide_text))


        passwordEditText.addTextChangedListener(object : TextChangedWatcher() {
           

            override fun afterTextChanged(s: Editable) {
                // resetButton is read only when the text changes, so assigning it further down is
                // enough. The button turns active at six characters: a 5-character entry stays
                // inactive, and typing a 6th character activates it.
                resetButton.setActive(s.length > 5)
            }
        })

        passwordEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The hint is visible only while the password field has focus.
                hintTextView.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
        }

        passwordEditText.setOnEditorActionListener(EditorActionListener(this))

        resetButton = findViewById(R.id.button_reset_password)
        resetButton.setOnClickListener(object : ClickListener() {
           

            // Remembers the last task so that a tap during a running request returns early instead
            // of sending a duplicate.
            private var currentTask: SetNewPasswordTask? = null

            override fun handleClick(v: View) {
                if (currentTask?.isRunning() == true) {
                    return
                }
                // perform new password AT when the user click the reset button
                val reset = SetNewPasswordTask(token,
                        NewPasswordRequest(passwordEditText.text.toString()))
                reset.setCallback(ResetPasswordCallback(this@ResetPasswordActivity))
                currentTask = reset

                if (!reset.isRunning()) {
                    reset.call()
                }
            }
        })

        completeLayout = findViewById(R.id.layout_reset_password_complete)

        contactSupportView = findViewById(R.id.textview_contact_support)
        // No click listener is set here; ResetPasswordCallback attaches contactSupportListener on
        // success.
        contactSupportView.applyLinkStyle()
    }
}
