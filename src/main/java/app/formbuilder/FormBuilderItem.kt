/*
 * Holds one form field: its label, key, input settings and validation rules; only value is
 * mutable, so typed input is written into the same instance.
 */
package app.formbuilder

import app.textfield.InputType
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

data class FormBuilderItem(
    val label: StringResource,
    val key: String,
    var value: String,
    val error: StringResource = StringResource(R.string.empty),
    val validations: List<FormBuilderValidationRule>,
    val linkedField: String? = null,
    val inputType: InputType,
    val showPasswordButton: Boolean = false,
    val showRequirementsHeader: Boolean,
    val placeholder: StringResource = StringResource(R.string.empty)
)
