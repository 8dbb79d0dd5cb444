/*
 * Describes one link button: its label, its target url and a tracking callback.
 */
package app.extensions

import com.telneto.bread.common.extensions.StringResource

data class LinkOut(
    val label: StringResource,
    val url: StringResource,
    val trackAction: () -> Unit,
)
