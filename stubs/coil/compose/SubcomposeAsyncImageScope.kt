// Stand-in for Coil compose's subcompose image pieces under their shrunk names: c0_2 = the scope a
// SubcomposeAsyncImage hands its content, u_2 = that scope holding its painter [u_2.b]; b0_2.b =
// SubcomposeAsyncImageContent, which shows the scope's painter as an image node. Nothing is loaded.
package coil.compose

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** The scope of a subcompose image's content. */
interface c0_2

/** The scope with the painter that loads the image. */
class u_2(@JvmField val b: AsyncImagePainter) : c0_2

object b0_2 {
    /** SubcomposeAsyncImageContent(scope, modifier, painter, contentDescription, alignment, contentScale, alpha, colorFilter, composer, changed, defaults) */
    @JvmStatic
    fun b(
        scope: c0_2, modifier: Modifier?, painter: Painter?, contentDescription: String?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: Any?, composer: Any?, changed: Int, defaults: Int
    ) = Image(
        painter ?: (scope as u_2).b, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center,
        contentScale ?: ContentScale.Fit, alpha, colorFilter as? ColorFilter
    )
}
