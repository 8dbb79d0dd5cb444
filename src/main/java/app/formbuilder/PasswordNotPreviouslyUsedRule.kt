/*
 * A password rule with a caller-supplied label and no second message; it passes for any non-empty
 * value.
 */
package app.formbuilder

import com.telneto.bread.common.extensions.StringResource

class PasswordNotPreviouslyUsedRule(labelData: StringResource) :
    PasswordRule(
        labelData,
        null,
        { item: FormBuilderItem, _: FormBuilderItem? ->
            item.value.isNotEmpty()
        }
    ) {
    val key = "notPreviouslyUsedPassword"
}
