package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di2.DaggerAppComponent
import com.telneto.bread.R
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.NewGiftCard
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.network.fetchtasks.AddGiftCardTask
import com.telneto.bread.network.utils.TaskCallback

/**
 * The gift card screen: the card's number and PIN, and Add. The card typed in is checked by
 * AddGiftCardTask (its balance, then a member's card is saved on the account; a guest's joins this
 * order only) and handed back to its caller with result code 1232131 (read by the payment screen's
 * result handler); a card the task refuses shows its message in [snackbarLayout].
 */
open class GiftCardActivity : AppCompatActivity() {
    lateinit var cardNumberEdit: EditText
    lateinit var pinEdit: EditText
    lateinit var snackbarLayout: TextView
    lateinit var feedbackHelper: KeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_card)
        cardNumberEdit = findViewById(R.id.gift_card_number_edit)
        pinEdit = findViewById(R.id.gift_card_pin_edit)
        snackbarLayout = findViewById(R.id.gift_card_snackbar_layout)
        feedbackHelper = (TelnetoApp.getAppComponent() as DaggerAppComponent).keyboardHelper()
        pinEdit.setOnEditorActionListener(EditorActionHandler(this, 1))
        findViewById<View>(R.id.gift_card_add_button).setOnClickListener { addCard() }
    }

    /** Asks the task for the card typed in; a signed-out customer's card is kept for this order only. */
    fun addCard() {
        val component = TelnetoApp.getAppComponent() as DaggerAppComponent
        val accountManager = component.telnetoAccountManagerProvider.get()
        val localSave = !accountManager.isLoggedIn()
        val cafeId = component.cafeSelectionManagerProvider.get().currentCafe?.cafeId?.toString() ?: ""
        val giftCard = NewGiftCard(null, cardNumberEdit.text.toString().filter(Char::isDigit), pinEdit.text.toString().trim(), null)
        snackbarLayout.text = ""
        val task = AddGiftCardTask(resources, accountManager.accountStore.getBillingId() ?: "", giftCard, cafeId, localSave,
            intent.getBooleanExtra("FROM_SUBSCRIPTIONS", false))
        task.setCallback(object : TaskCallback<Any> {
            override fun onSuccess(result: Any?) {
                val card = result as? PaymentCard ?: return
                setResult(1232131, Intent().putExtra(PaymentCard::class.java.simpleName, card)
                    .putExtra("com.telneto.bread.extra.ADD_NO_SAVE", localSave))
                finish()
            }

            override fun onException(ex: TelnetoException) {
                snackbarLayout.text = ex.displayString
                    ?: getString(if (ex.displayStringId != 0) ex.displayStringId else R.string.generic_error_with_retry)
            }
        })
        task.execute()
    }
}
