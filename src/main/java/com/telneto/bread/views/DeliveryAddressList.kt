package com.telneto.bread.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.models.Address

/**
 * The delivery start screen's saved or recent addresses, one row each; a tap on a row hands its
 * address to [onClick].
 */
@Composable
fun DeliveryAddressList(addresses: List<Address>, onClick: (Address) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        addresses.forEach { address ->
            Text(
                text = address.displayAddress.orEmpty(),
                modifier = Modifier.fillMaxWidth().clickable { onClick(address) }.padding(16.dp)
            )
        }
    }
}
