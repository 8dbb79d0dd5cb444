/*
 * Holds a benefit name with optional image data, which may be null.
 */
package app.orderconfirmation

import com.telneto.bread.common.composables.layout.AsyncImageData

data class SubscriptionBenefit(val name: String, val imageKey: AsyncImageData?)
