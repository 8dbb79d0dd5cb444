package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.StringResource
import theme.AppColors

/** A notice under an order's item (what recovery has to say about it): [notice] on a tinted band. */
@Composable
fun OrderRecoveryNotice(notice: StringResource) {
    Text(
        text = coil.util.k_2.R(notice, LocalContext.current),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .background(AppColors.messageBackground)
            .padding(8.dp),
        color = AppColors.noticeText,
    )
}
