/*
 * Pairs a string-resource label with a no-argument click callback.
 */
package app.cart.ui

import com.telneto.bread.common.extensions.StringResource

data class Action(val label: StringResource, val onClick: () -> Unit)
