/*
 * Shows an invitee confirmation screen whose message, link visibility, snackbars and navigation
 * are driven by InviteeConfirmationViewModel. onCreate inflates the layout, hands the view model's
 * click listeners straight to the close and add-to-order buttons, and observes three streams: link
 * visibility, snackbar payloads and navigation targets. Both the system back press and the base
 * class's onBackNavigation hook call viewModel.dismiss(), so dismissal logic lives in the view
 * model.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseActivity
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoLinkTextView
import javax.inject.Inject
import mg.InviteeConfirmationViewModel
import q9.SnackbarHelper
import app.di2.AppComponent

class InviteeConfirmationActivity : BaseActivity() {
    companion object {
        const val NO_VALUE = 0
    }

    init {
        (TelnetoApp.getAppComponent() as AppComponent).inject(this)
    }

    @Inject
    lateinit var snackbarHelper: SnackbarHelper
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes; the first read is the message lookup in onCreate.
     */
    val viewModel by viewModels<InviteeConfirmationViewModel>()

    /**
     * Filled in onCreate; the ?. calls skip the work when the layout has no matching view.
     */
    private var contentLayout: ConstraintLayout? = null
    private var joinCyreRixLink: TelnetoLinkTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (TelnetoApp
            .getAppComponent() as AppComponent)
            .inject(this)

        setContentView(R.layout.invitee_confirmation)

        contentLayout = findViewById(R.id.content)

        joinCyreRixLink = findViewById(R.id.joinCyreRix)

        findViewById<MarkDownTextView>(R.id.message)?.setMarkdownText(viewModel.message)

        joinCyreRixLink?.setOnTapListener {
            activityNavigator.navigate(this, this, false)
        }

        findViewById<ImageButton>(R.id.close)?.setOnClickListener(viewModel.closeClickListener)
        findViewById<TelnetoButton>(R.id.addToYourOrder)?.setOnClickListener(viewModel.addToOrderClickListener)

        viewModel.joinCyreRixVisibility.observe(this) { visibility ->
            joinCyreRixLink?.visibility = visibility
        }

        // Null payloads are ignored; second is a string resource id resolved with getString, and
        // first is passed to the helper unchanged.
        viewModel.snackbarEvent.observe(this) { toastDetails ->
            if (toastDetails != null) {
                snackbarHelper.showSnackbar(
                    contentLayout,
                    resources,
                    getString(toastDetails.second),
                    toastDetails.first
                )
            }
        }

        viewModel.navigationEvent.observe(this) { navigationData ->
            if (navigationData != null) {
                // The destination becomes the target class of an explicit Intent; this activity
                // keeps running underneath.
                startActivity(Intent(this, navigationData.destination))
            }
        }

        animationEnabled = false

        // Tied to this lifecycle and enabled from the start, so back presses reach dismiss()
        // instead of the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.dismiss()
                }
            },
        )
        contentLayout?.animateViewEnterBottom()
    }

    override fun onBackNavigation() {
        viewModel.dismiss()
    }
}
