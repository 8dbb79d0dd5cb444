package com.telneto.bread.views

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar

/**
 * The credit card form. Only its expiry part stands so far: the date picked in
 * ExpirationDatePickerFragment is written to [expirationDateText], [expirationMonth] and
 * [expirationYear], then [validateFields] checks it.
 */
open class CreditCardActivity : AppCompatActivity() {
    lateinit var expirationDateText: EditText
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

    companion object {
        /** The form's first field index, as its key and checked listeners read it. */
        const val INITIAL_INDEX = 0
    }
}
