package app.formbuilder

import com.telneto.bread.common.extensions.StringResource

/**
 * Has no error text and passes whenever the value is non-empty.
 */
class PasswordNotPreviouslyUsedRule(labelData: StringResource) :
    PasswordRule(
        validState = labelData,
        errorState = null,
        rule = { value, _ ->
            value.isNotEmpty()
        }
    ) {
    val key = "notPreviouslyUsedPassword"
}
