package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.request.i_2 as ImageRequest
import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * An implementation of the [Function2] interface that holds the arguments for the
 * [RemoteImageKt.renderImage] composable function and calls it when invoked.
 *
 * @property imageRequest The request object for an asynchronous image load.
 * @property asyncImageData The data source for the remote image.
 * @property modifier The modifier to apply to the image composable.
 * @property contentDescription A textual description of the image for accessibility.
 * @property contentScale The scaling behavior of the image.
 * @property onStateChanged A callback passed on to [RemoteImageKt.renderImage].
 * @constructor Instantiates a new object.
 */
class AsyncImageContent(
    private val imageRequest: ImageRequest,
    private val asyncImageData: AsyncImageData,
    private val modifier: Modifier,
    private val contentDescription: String?,
    private val alpha: Float,
    private val contentScale: ContentScale,
    private val colorFilter: androidx.compose.ui.graphics.s_2?,
    private val rotation: Float,
    private val onStateChanged: ((AsyncImagePainter.State) -> Unit)?,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Invokes the [RemoteImageKt.renderImage] Composable function with the stored parameters.
     *
     * @param composer The composer used for composition.
     * @param changed A bitmask that represents the state of the composition.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The flags are built from changedFlags captured at construction, with bit 1 forced on.
        // For example, 6 becomes 7 before updateChangedFlags adjusts it.
        val newChanged = updateChangedFlags(changedFlags or 1)

        // The arguments must follow renderImage's parameter order, with composer and the flag word
        // last. alpha and rotation are both Float, so swapping them still compiles but passes each
        // value to the wrong parameter.
        RemoteImageKt.renderImage(
            imageRequest,
            asyncImageData,
            modifier,
            contentDescription,
            alpha,
            contentScale,
            colorFilter,
            rotation,
            onStateChanged,
            composer,
            newChanged
        )
    }
}
