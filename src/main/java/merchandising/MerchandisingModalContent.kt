package merchandising

import androidx.compose.runtime.Composable
import coil.compose.AsyncImage
import com.telneto.bread.common.composables.layout.AsyncImageData

/**
 * What the menu's merchandising modal shows: its image, texts and the action its CTA runs.
 */
data class MerchandisingModalContent(
    val image: AsyncImageData,
    val headline: String,
    val description: String,
    val ctaText: String,
    val cancelText: String,
    val onAccept: () -> Unit
)

/** The modal's image, described by its content description. */
@Composable
fun MerchandisingModalImage(content: MerchandisingModalContent) {
    AsyncImage(model = content.image.uri, contentDescription = content.image.contentDescription)
}
