package com.telneto.bread.features.cart.rewards

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R

/** The info icon in [tint]; a tap runs [onClick] (it opens the explanation beside it). */
@Composable
fun InfoIcon(modifier: Modifier = Modifier, tint: Color = Color.Unspecified, onClick: () -> Unit) {
    Icon(
        painterResource(R.drawable.info_light),
        stringResource(R.string.additional_information),
        modifier.clickable { onClick() },
        tint,
    )
}
