/*
 * Pairs optional learn-more content with an optional icon image; both default to null.
 */
package app.learnmore

import com.telneto.bread.common.composables.layout.AsyncImageData

data class LearnMoreDialogData(
    val learnMoreData: LearnMoreData? = null,
    val iconImageData: AsyncImageData? = null
)
