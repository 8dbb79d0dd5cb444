package com.telneto.bread.features.cart

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.cart.ui.CartUpsellData
import app.cart.ui.Header
import cartmodel.NoticeRow
import cartmodel.RewardsRow
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2

/*
 * The cart content's rows and divider that CartContentLambda reaches under the shrunk helper names
 * h_2.f, i_2.j, g_2.f, i_2.e and g_2.l (with a colour). Written as extensions here, beside their one
 * caller, because those helper objects are already compiled while these row types are not yet. Each
 * takes the compiled form's composer and flags, which the Compose stand-in does not need.
 */

/** The cart header: its title pieces as one line, the subtitle, and the header's action. */
@Composable
fun h_2.f(row: Header, composer: Composer?, changed: Int) {
    val context = LocalContext.current
    Column {
        Text(row.title.joinToString("") { k_2.R(it, context) })
        row.subtitle?.let { Text(k_2.R(it, context)) }
        row.action?.let { action -> TextButton(onClick = action.onClick) { Text(k_2.R(action.label, context)) } }
    }
}

/** The cart's rewards line. */
@Composable
fun i_2.j(row: RewardsRow, composer: Composer?, changed: Int) {
    Text(k_2.R(row.text, LocalContext.current))
}

/** The upsell carousel's title and text. */
@Composable
fun g_2.f(row: CartUpsellData, composer: Composer?, changed: Int) {
    Column {
        Text(row.title)
        Text(row.subcopy)
    }
}

/** A notice line about the order. */
@Composable
fun i_2.e(row: NoticeRow, composer: Composer?, changed: Int) {
    Text(k_2.R(row.text, LocalContext.current))
}

/** The plain divider in [color]; the modifier slot is the compiled form's, unused when null. */
@Composable
fun g_2.l(modifier: androidx.compose.ui.w_2?, color: Color, composer: Composer?, changed: Int, mask: Int) {
    Divider(modifier as? Modifier ?: Modifier, color)
}
