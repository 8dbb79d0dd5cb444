/*
 * Shows one saved PayPal account with its icon and username, and lets the user delete it from the
 * trash button in the app bar. onCreate builds the views and reads the card from the intent
 * extras, while onResume attaches the click listeners, so they are set again on every resume.
 * Deleting goes through a confirmation dialog. A card that PayPalManager reports as temporarily
 * added is only removed from its in-memory list, and any other card is deleted through
 * DeletePayPalTask. Both paths set the same result code and leave through onBackPressed, which
 * only runs the exit animation.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.SpinnerBus
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.network.fetchtasks.DeletePayPalTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import listeners.BaseClickListener
import paypal.PayPalManager

open class PayPalActivity : BaseOmniActivity() {
    lateinit var paymentCard: PaymentCard
    lateinit var backArrow: ImageButton
    lateinit var appBar: OmniAppBar
    lateinit var endImageButton: ImageButton
    lateinit var paypalImage: ImageView
    lateinit var emailText: TelnetoTextView

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_paypal)

        appBar = findViewById(R.id.paypal_app_bar)
        // The back arrow and end button belong to the app bar; they are made visible here and get
        // their listeners in onResume.
        backArrow = appBar.backArrow
        backArrow.visibility = View.VISIBLE
        appBar.setTitle(getString(R.string.paypal))

        endImageButton = appBar.endImageButton
        endImageButton.setImageResource(R.drawable.ico_trash_dkgrey)
        endImageButton.visibility = View.VISIBLE

        paypalImage = findViewById(R.id.paypal_imageview)
        emailText = findViewById(R.id.paypal_email_text)

        // Unmarshal the payment card from the intent data
        paymentCard = intent.extras!!.getParcelable<PaymentCard>("PAYPAL_PAYMENT_CARD")!!

        // Populate the card information
        paypalImage.setImageResource(paymentCard.iconId)
        // The card comes from the PAYPAL_PAYMENT_CARD extra read above; missing extras or a
        // missing card throws a NullPointerException from the !! operators.
        emailText.text = paymentCard.username

        // The same layout_paypal root is animated in here and animated out in onBackPressed.
        val rootView = window.decorView.findViewById<View>(R.id.layout_paypal)
        animateViewEnterRight(rootView)
    }

    final override fun onResume() {
        super.onResume()
        backArrow.setOnClickListener(object : BaseClickListener() {
            override fun onViewClicked(v: View) {
                onBackPressed()
            }
        })
        endImageButton.setOnClickListener(object : BaseClickListener() {
            override fun onViewClicked(v: View) {
                // A new dialog is built on each tap of the trash button, and its positive button
                // carries out the delete.
                val dialog = ConfirmationDialog(this@PayPalActivity)
                dialog.setPositiveClickListener(object : BaseClickListener() {
                    override fun onViewClicked(v: View) {
                        dialog.dismiss()
                        // handle if this is a new paypal pending add OR if deleting a paypal.
                        if (PayPalManager.isAddedTemporarily(paymentCard)) {
                            // Only the local list changes for a temporarily added card; no network
                            // task is started on this path.
                            PayPalManager.addedPayments.remove(paymentCard)
                            // result code reported when the PayPal account is deleted
                            setResult(424234)
                            onBackPressed()
                        } else {
                            // The session's customer id is what goes to the task as its first
                            // argument.
                            val cardId = telnetoAccountManager.session.getCustomerId()
                            val deleteTask = DeletePayPalTask(cardId, paymentCard)
                            deleteTask.setCallback(object : RetrofitTaskCallback<Void?> {
                                override fun onSuccess(data: Void?) {
                                    // The spinner is hidden through the bus on both outcomes, but
                                    // only success sets the result and leaves the screen.
                                    SpinnerBus.getInstance().post { spinner -> spinner.hide() }
                                    setResult(424234)
                                    onBackPressed()
                                }

                                // On failure no result is set and the screen stays open.
                                override fun onException(e: TelnetoException?) {
                                    SpinnerBus.getInstance().post { spinner -> spinner.hide() }
                                }
                            })
                            // The task is new on each confirmation, so this check covers only this
                            // instance.
                            if (!deleteTask.isRunning) {
                                deleteTask.call()
                            }
                        }
                    }
                })
                // The arguments are the title, the message, a flag, the positive label and a fixed
                // Cancel label.
                dialog.showDialog(
                    getString(R.string.delete_paypal),
                    getString(R.string.confirm_delete_paypal),
                    true,
                    getString(R.string.remove),
                    "Cancel"
                )
            }
        })
    }

    /**
     * The toolbar arrow and both delete paths end here; super is not called, so the default back
     * handling does not run.
     */
    final override fun onBackPressed() {
        val rootView = window.decorView.findViewById<View>(R.id.layout_paypal)
        animateViewExitRight(rootView)
    }
}
