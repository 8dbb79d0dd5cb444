/*
 * Holds the pickup instruction lines and an optional cafe image.
 */
package app.orderconfirmation

import com.telneto.bread.common.composables.layout.AsyncImageData

data class HowToPickUpData(
    val instructions: List<String>,
    val cafeImageData: AsyncImageData?,
)
