package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The gap of [height] after a scrolling column's last row, so that row is not hidden at the
 * screen's bottom edge. Takes the compiled form's composer and flags, which the Compose stand-in
 * does not need.
 */
@Composable
fun BottomSpacer(height: Dp, composer: Composer?, changed: Int) {
    Spacer(Modifier.height(height))
}
