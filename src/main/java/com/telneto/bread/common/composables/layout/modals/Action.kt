package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.extensions.StringResource

/**
 * Only label is required; the default action does nothing when tapped.
 */
data class Action(
    val label: StringResource,
    val adaText: StringResource? = null,
    val action: () -> Unit = {},
)
