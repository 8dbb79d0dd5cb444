package app.formbuilder

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * Passes only for a non-empty value equal to the value of the field named by [key], which the form
 * hands in as the linked item. With no such field the rule fails.
 */
class PasswordMatchRule(val key: String) :
    PasswordRule(
        StringResource(R.string.password_match),
        StringResource(R.string.password_no_match),
        { item: FormBuilderItem, linked: FormBuilderItem? ->
            item.value.isNotEmpty() && item.value == linked?.value
        }
    )
