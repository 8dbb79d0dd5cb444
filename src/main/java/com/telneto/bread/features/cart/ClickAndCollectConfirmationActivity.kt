package com.telneto.bread.features.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CafeModel

/**
 * The confirmation of an order placed from the cart: shows the order it is given (its id, items and
 * total) and the café it is collected from.
 */
class ClickAndCollectConfirmationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        val items = intent.getStringArrayListExtra(EXTRA_ITEMS).orEmpty()
        val total = intent.getStringExtra(EXTRA_TOTAL)
        val cafe = intent.getParcelableExtra<CafeModel>(EXTRA_LOCATION)
        setContent {
            Column {
                orderId?.let { Text("Order $it") }
                items.forEach { Text(it) }
                total?.let { Text("Total $it") }
                cafe?.let {
                    Text(it.cafeName.orEmpty())
                    Text(it.cafeAddress.orEmpty())
                }
            }
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_ITEMS = "orderItems"
        const val EXTRA_TOTAL = "orderTotal"
        const val EXTRA_LOCATION = "location"
        const val EXTRA_HASH = "veritoneHash"
        const val EXTRA_SOURCE = "source"

        /** The confirmation of [order] at [location]; [hash] and [source] ride along for the screen's tracking. */
        fun getStartingIntent(context: Context, order: Cart?, location: CafeModel?, hash: String?, source: String): Intent =
            Intent(context, ClickAndCollectConfirmationActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, order?.cartId)
                .putStringArrayListExtra(EXTRA_ITEMS, ArrayList(order?.items.orEmpty().map { "${it.quantity} x ${it.name}" }))
                .putExtra(EXTRA_TOTAL, order?.cartSummary?.totalPrice?.toPlainString())
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_HASH, hash)
                .putExtra(EXTRA_SOURCE, source)
    }
}
