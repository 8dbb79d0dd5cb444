// Stand-in: padding at the screen's left and right edges.
package com.telneto.bread.common.extensions

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.edgePadding(padding: Dp): Modifier = padding(horizontal = padding)
