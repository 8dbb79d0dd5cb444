package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R

/** A screen's top row with a close button ([onClick]); nothing is drawn unless [visible]. */
@Composable
fun CloseButtonRow(onClick: () -> Unit, visible: Boolean) {
    if (!visible) return
    Row(modifier = Modifier.fillMaxWidth()) {
        IconButton(onClick = onClick) {
            Icon(painter = painterResource(R.drawable.close_dark), contentDescription = stringResource(R.string.close))
        }
    }
}
