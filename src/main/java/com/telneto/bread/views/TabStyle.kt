/*
 * Holds the text styles for selected and unselected tabs, which default to the theme's tab styles.
 */
package com.telneto.bread.views

import androidx.compose.ui.text.TextStyle
import app.theme.TextStyles

data class TabStyle(
    val selectedTextStyle: TextStyle = TextStyles.selectedTabText,
    val unselectedTextStyle: TextStyle = TextStyles.unselectedTabText
)
