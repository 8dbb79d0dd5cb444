package com.telneto.bread.features.pdp

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage

/**
 * The product page's small composed views that [ProductDetailsCallback] puts into the
 * fragment's compose slots: the price label, the product badge and the sodium and sugar notices.
 */

/** The formatted price, or nothing when there is none. */
@Composable
fun PriceLabel(price: String?) {
    Text(price ?: "")
}

/** The product's badge picture. */
@Composable
fun ProductBadge(image: AsyncImageData) {
    RemoteImage(image)
}

/** The high-sodium warning. */
@Composable
fun SodiumWarning() {
    Text(stringResource(R.string.sodium_warning_text))
}

/** The high-sugar notice. */
@Composable
fun highSugarNotice() {
    Text(stringResource(R.string.high_sugar_notice))
}
