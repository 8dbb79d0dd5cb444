/*
 * Decodes a base64 string into bytes and shows them through Coil's AsyncImage with a crossfade and
 * fit scaling. If the string is not valid base64, nothing is composed.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.m2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.r0_2
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
@Composable
fun showBase64Image(base64String: String, contentDescription: String) {
    val context = LocalContext.current

    // Decoding uses the standard base64 alphabet, and a malformed string throws. The early return
    // then skips both the image and its background.
    val imageBytes = try {
        Base64.decode(base64String)
    } catch (e: Exception) {
        return
    }

    // The base64 string also serves as the placeholder memory cache key, so an image already
    // cached under that key can show while this request loads.
    val coilImageRequest = ImageRequest.Builder(context)
        .decoderFactory(r0_2(0))
        .data(imageBytes)
        .crossfade(true)
        .scale(Scale.FIT)
        .placeholderMemoryCacheKey(base64String)
        .build()

        AsyncImage(
            model = coilImageRequest,
            contentDescription = contentDescription,
            modifier = m2_2.l(Modifier, 115.dp).background(Color.d, RectangleShape),
        )
}
