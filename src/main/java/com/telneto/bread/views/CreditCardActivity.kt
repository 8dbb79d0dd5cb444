package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telneto.bread.R
import com.telneto.bread.common.models.Brand
import com.telneto.bread.common.models.Card
import com.telneto.bread.common.models.CreditCardModel
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.utils.PublicKeyLoader
import com.telneto.bread.common.utils.RsaEncryptor
import java.util.Calendar

/**
 * The credit card form: card number, expiry (MM/YY; the date picked in
 * ExpirationDatePickerFragment is written to [expirationDateText], [expirationMonth] and
 * [expirationYear], then [validateFields] checks it), security code and ZIP code. Save hands the
 * card typed in back to the screen that opened the form (the extra named PaymentCard); a field
 * that does not check out shows its message instead.
 */
open class CreditCardActivity : AppCompatActivity() {
    lateinit var cardNumberField: EditText
    lateinit var expirationDateText: EditText
    lateinit var cvvField: EditText
    lateinit var zipField: EditText
    lateinit var messageText: TextView
    var expirationMonth: String? = null
    var expirationYear: String? = null

    /** False until a month and year are set that are not before the current month. */
    var fieldsValid = false
        private set

    fun validateFields() {
        val month = expirationMonth?.toIntOrNull()
        val year = expirationYear?.toIntOrNull()
        val now = Calendar.getInstance()
        fieldsValid = month != null && year != null && month in 1..12 &&
            (year > now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month > now.get(Calendar.MONTH)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val field = { hint: Int -> EditText(this).also { it.setHint(hint); form.addView(it) } }
        cardNumberField = field(R.string.card_form_number)
        expirationDateText = field(R.string.card_form_expiration)
        cvvField = field(R.string.cvv_label)
        zipField = field(R.string.zipcode_label)
        messageText = TextView(this).also { form.addView(it) }
        form.addView(Button(this).apply {
            setText(R.string.save)
            setOnClickListener { save() }
        })
        setContentView(form)
    }

    /** Checks the fields in form order; the first that fails shows its message, else the card goes back. */
    fun save() {
        val number = cardNumberField.text.toString().filter { it.isDigit() }
        val brand = Brand.lookupBrand(number)
        val expiry = expirationDateText.text.toString().split('/').map { it.trim() }
        expirationMonth = expiry.getOrNull(0)
        expirationYear = expiry.getOrNull(1)?.let { if (it.length == 2) "20$it" else it }
        validateFields()
        val cvv = cvvField.text.toString()
        val zip = zipField.text.toString().trim()
        val message = when {
            !Card(number, 0, 0).isNumberValid -> R.string.card_form_number_invalid
            !fieldsValid -> R.string.ps_cc_invalidexpirydate
            cvv.length !in brand.cvvLengths -> R.string.card_form_cvv_invalid
            zip.isEmpty() -> R.string.zip_code_required
            else -> null
        }
        if (message != null) {
            messageText.setText(message)
            return
        }
        // The card model gives the card its type, MMYY expiry, alias and the encrypted block of the details typed in.
        val typed = Card(number, expirationMonth!!.toInt(), expirationYear!!.toInt() % 100).apply { this.cvv = cvv; billingZip = zip }
        val card = CreditCardModel(typed, null, false).getCreditCard(resources, RsaEncryptor(PublicKeyLoader()))
        setResult(Activity.RESULT_OK, Intent().putExtra(PaymentCard::class.java.simpleName, card))
        finish()
    }

    companion object {
        /** The form's first field index, as its key and checked listeners read it. */
        const val INITIAL_INDEX = 0
    }
}
