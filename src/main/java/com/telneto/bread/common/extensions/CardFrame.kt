package com.telneto.bread.common.extensions

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The space kept around a card: [horizontal] at its sides, [vertical] above and below it. */
fun Modifier.cardFrame(horizontal: Dp, vertical: Dp): Modifier = padding(horizontal = horizontal, vertical = vertical)
