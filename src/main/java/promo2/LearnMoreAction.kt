/*
 * Pairs a label resource with the click handler it triggers.
 */
package promo2

import com.telneto.bread.common.extensions.StringResource

data class LearnMoreAction(
    val label: StringResource,
    val onClick: () -> Unit
)
