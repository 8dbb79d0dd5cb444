/*
 * Holds one tab's label, click action, and index matched by TabRowContent.
 */
package app.ui.layout

import com.telneto.bread.common.extensions.StringResource

data class TabData(
    val label: StringResource,
    val onClick: () -> Unit,
    val index: Int,
)
