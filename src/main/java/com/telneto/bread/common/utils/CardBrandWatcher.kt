/*
 * Watches the card number field and, when the typed digits map to a different Brand, reconfigures
 * a CreditCardActivity read from the ObjectHolder on each change. It sets the length limit from
 * the brand, trims the text to that limit and keeps the cursor inside it. It also updates the
 * brand icon and resizes the CVV field.
 */
package com.telneto.bread.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.telneto.bread.common.models.Brand
import com.telneto.bread.common.models.highestCCV
import com.telneto.bread.views.CreditCardActivity
import com.telneto.bread.views.ObjectHolder

class CardBrandWatcher(cardNumberField: EditText, val activityRef: ObjectHolder)
: TextWatcher {
    var brand: Brand = Brand.UNKNOWN

    override fun afterTextChanged(s: Editable) {
        val newBrand = Brand.lookupBrand(s.toString())

        if (brand != newBrand) {
            // This is stored before the setText below, so the nested afterTextChanged call that
            // setText triggers compares against the new brand.
            brand = newBrand

            val activity = activityRef.value as CreditCardActivity

            if (newBrand != activity.cardBrand) {

                val cardNumberInputWatcher = activity.cardNumberLengthWatcher

                cardNumberInputWatcher.maxLength = newBrand.maxLength
                val editText = cardNumberInputWatcher.editText

                val editableText = editText.text

                var sel = editText.selectionStart

                val maxLen = cardNumberInputWatcher.maxLength

                // The cursor is clamped so setSelection stays within the trimmed text; for
                // example, a limit of 15 with the cursor at 16 gives 15.
                sel = if (sel > maxLen) maxLen else sel

                editText.setText(
                    editableText.subSequence(
                        0,
                        Math.min(maxLen, editableText.length)
                    )
                )

                editText.setSelection(sel)

                activity.updateBrandIcon(newBrand)
                activity.cvvField.setLength(newBrand.highestCCV)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
