package payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag

/**
 * The payment row shown when no method is saved: the payment label and a prompt to add one; a tap
 * runs [onClick], which opens the add-payment flow.
 */
@Composable
fun AddPaymentMethodRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withTestTag("add_payment_method")
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(R.string.payment_label), modifier = Modifier.padding(end = 12.dp))
        Text(text = stringResource(R.string.please_add_payment))
    }
}
