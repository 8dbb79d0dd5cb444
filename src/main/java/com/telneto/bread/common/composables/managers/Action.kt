/*
 * Holds a label string resource together with its click callback.
 */
package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.extensions.StringResource

data class Action(val label: StringResource, val onClick: () -> Unit)
