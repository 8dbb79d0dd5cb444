package app.formbuilder

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * Passes only for a non-empty value equal to the linked field's value. The first item with any
 * linkedField picks that field. If none exists, the rule fails.
 */
class PasswordMatchRule(val key: String) :
    PasswordRule(
        validState = StringResource(R.string.password_match),
        errorState = StringResource(R.string.password_no_match),
        rule = { value: String, values: List<FormBuilderItem> ->
            // Compare against the field that the confirmation item is linked to
            val linkedKey = values.find { it.linkedField != null }?.linkedField
            val password = values.find { it.key == linkedKey }?.value
            value.isNotEmpty() && value == password
        }
    )
