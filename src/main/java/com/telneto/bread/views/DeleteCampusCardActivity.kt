/*
 * Shows a campus card's institution name and deletes the card after the user confirms. The
 * presenter comes from the intent extra "EXTRA_PRESENTER", or otherwise wraps an empty
 * PaymentCardParcel. The app bar's delete button builds a ConfirmationDialog whose action shows a
 * spinner, starts a DeleteCampusCardTask for the card's token with its result routed through a
 * PaymentCallback, and then dismisses the dialog. The click handlers read presenter only when
 * tapped, so it is assigned after they are attached.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.View
import campus.DeleteCampusCardPresenter
import app.click.SingleClickListener
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.network.fetchtasks.DeleteCampusCardTask
import com.telneto.bread.payments.PaymentCallback
import app.payment3.PaymentCardParcel
import javax.inject.Inject

class DeleteCampusCardActivity : BaseOmniActivity() {
    /**
     * Stays null until onCreate reads it from the intent.
     */
    private var presenter: DeleteCampusCardPresenter? = null
    /**
     * Kept as a field so the dialog's own action listener can dismiss it.
     */
    private var confirmModal: ConfirmationDialog? = null
    @Inject
    lateinit var helper: SnackbarHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the layout is set, so helper is ready for anything that follows.
        TelnetoApp.getAppComponent().inject(this)
        setContentView(R.layout.activity_delete_campus_card)

        // App bar with back and delete actions
        findViewById<OmniAppBar>(R.id.appbar_campus_card)?.apply {
            showCenterText(getString(R.string.campus_card))

            bottomShadow?.visibility = View.VISIBLE
            backArrow?.visibility = View.VISIBLE
            backArrow?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })

            findViewById<View>(R.id.appbarDelete)?.visibility = View.VISIBLE
            findViewById<View>(R.id.appbarDelete)?.setOnClickListener( // Ask for confirmation before deleting the campus card
                object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Each tap builds a new dialog and replaces the previous reference.
                        confirmModal = ConfirmationDialog(this@DeleteCampusCardActivity).apply {
                            setActionListener(object : SingleClickListener() {
                                override fun onSingleClick(v: View) {
                                    // The spinner is shown before the presenter check, and no task
                                    // starts when the presenter or card parcel is null.
                                    updateSpinnerVisibility(true)
                                    presenter?.let {
                                        val callback = MultiActionFunction1(this@DeleteCampusCardActivity, 1)
                                        it.getCardParcel()?.let { cardParcel ->
                                            val parsedAccountId = cardParcel.card?.getToken() ?: ""
                                            DeleteCampusCardTask(parsedAccountId).let { task ->
                                                task.setCallback(PaymentCallback(callback, 3))
                                                // Calls the task only when this newly created
                                                // instance reports that it is not running.
                                                if (task.isRunning.not()) {
                                                    task.call()
                                                }
                                            }
                                        }
                                    }
                                    // Dismissed whether or not a task was started.
                                    confirmModal?.dismiss()
                                }
                            })
                        }

                        // The strings are, in order, header, description, confirm label and cancel
                        // label.
                        confirmModal?.showMessage(
                            true,
                            getString(R.string.remove_campus_card_modal_header),
                            getString(R.string.remove_campus_card_modal_description),
                            getString(R.string.remove),
                            getString(R.string.cancel)
                        )
                    }
                }
            )
        }

        // Null when the activity is started without the extra.
        presenter = intent?.getParcelableExtra("EXTRA_PRESENTER")
        if(null == presenter){
            // A presenter with a null card, so the name field below shows empty text.
            presenter = DeleteCampusCardPresenter(paymentCardParcel = PaymentCardParcel(null))
        }

        // Falls back to an empty string when the card or institution name is missing.
        findViewById<PBEditText>(R.id.edittext_card_name).setText(
            (presenter?.getCardParcel()?.card?.getInstitutionLongName() ?: "")
        )

        animateViewEnterRight(findViewById(R.id.layout_delete_campus_card_activity))
        k_2.O(this, DeferredAction(this, 2))
    }
}
