/*
 * Describes an upsell card row: its title, description, image, Action and id.
 */
package app.cart.ui

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class Upsell(
    val title: StringResource,
    val description: StringResource,
    val imageData: AsyncImageData,
    val action: Action,
    val id: String,
) : CartRow
