// Stand-in for CameraX's TextureView preview under the name the first commit uses: it keeps the completer that the
// next drawn frame completes.
package preview

import androidx.concurrent.futures.h_2
import java.util.concurrent.atomic.AtomicReference

/** A preview drawn into a TextureView. */
class TextureViewPreview {
    @JvmField val nextFrameCompleter = AtomicReference<h_2.a_2<Any?>?>()

}
