/*
 * Carries everything the post-cancellation card shows, with the close and resubscribe behaviour
 * held as concrete reference types rather than plain lambdas.
 */
package app.extensions

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class PostCancellationCardData(
    val title: String,
    val description: StringResource,
    val icon: AsyncImageData,
    val primaryButton: ResubscribeButton,
    val oncloseButtonTap: OnCloseReference
)
