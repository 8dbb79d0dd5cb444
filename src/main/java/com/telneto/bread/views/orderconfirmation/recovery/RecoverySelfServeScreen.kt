package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.TopNavigationBar

/**
 * The order help page: a back bar, the cafe's map and call buttons, and the customer care link.
 */
@Composable
fun RecoverySelfServeScreen(
    onBackPressed: () -> Unit,
    onMapPressed: () -> Unit,
    onPhonePressed: () -> Unit,
    onCustomerCareLinkTapped: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopNavigationBar(stringResource(R.string.recovery_help_page_title), onBackPressed)
        Text(stringResource(R.string.recovery_contact_cafe_header))
        Text(stringResource(R.string.map_icon_description), modifier = Modifier.clickable(onClick = onMapPressed))
        Text(stringResource(R.string.call_icon_description), modifier = Modifier.clickable(onClick = onPhonePressed))
        Text(stringResource(R.string.recovery_customer_care_header))
        Text(
            stringResource(R.string.recovery_customer_care_text),
            modifier = Modifier.clickable(onClick = onCustomerCareLinkTapped),
        )
    }
}
