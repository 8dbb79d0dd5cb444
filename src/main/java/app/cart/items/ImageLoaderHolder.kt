/*
 * Injectable wrapper whose only content is an image loader.
 */
package app.cart.items

import com.telneto.bread.common.utils.ImageLoader
import javax.inject.Inject

internal class ImageLoaderHolder @Inject internal constructor(
    val imageLoader: ImageLoader
)
