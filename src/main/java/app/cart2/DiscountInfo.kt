/*
 * Pairs an optional styled price text with an optional accessibility string resource.
 */
package app.cart2

import com.telneto.bread.common.extensions.StringResource
import androidx.compose.ui.text.AnnotatedString as PriceText

data class DiscountInfo(
  val price: PriceText?,
  val adaText: StringResource?,
)
