/*
 * Pairs the resubscribe button's label resource with the NavigateToRegistrationReference run on
 * tap.
 */
package app.extensions

import com.telneto.bread.common.extensions.StringResource

data class ResubscribeButton(
    val label: StringResource,
    val action: NavigateToRegistrationReference
)
