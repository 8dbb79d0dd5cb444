/*
 * CartRow for a drawer header: title, subheader, a quantity-limit message held as n2_2<*>, and an
 * optional image.
 */
package app.cart.ui

import androidx.compose.runtime.n2_2
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class DrawerData(
    val title: StringResource,
    val subHeader: SubHeader,
    val quantityLimitMessage: n2_2<*>,
    val imageData: AsyncImageData?,
) : CartRow
