package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.extensions.StringResource

/**
 * Only label is required; the default action does nothing when tapped. [icon] marks a button that shows its icon.
 */
data class Action @JvmOverloads constructor(
    val label: StringResource,
    val adaText: StringResource? = null,
    val action: () -> Unit = {},
    val icon: Int? = null,
) {
    /**
     * The compiled form with the defaults' [mask] (bit 1: no ada text); [action]'s result is dropped.
     */
    constructor(label: StringResource, adaText: StringResource?, action: () -> Any?, mask: Int) :
        this(label, if (mask and 2 != 0) null else adaText, { action(); Unit })
}
