package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The rule closing a cart row that asks for one. */
@Composable
fun CartItemFooter() {
    Divider(modifier = Modifier.padding(horizontal = 15.dp), color = AppColors.divider)
}
